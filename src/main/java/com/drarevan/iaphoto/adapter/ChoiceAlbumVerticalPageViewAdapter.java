/*
 * Shows a vertical pager with one page per album entry in dataArr. Each page fills date, time and
 * tag chips, and nests a ChoiceAlbumPageViewAdapter over the album's "pageList" in a child pager.
 * PageInfoLoader refreshes counters and icons for the selected inner page, both at build time and
 * on each page change. Button clicks pass the current inner page's JSON to albumActions. Their
 * callbacks write the reply back into the shared pages array, so the next selection shows updated
 * values. slidePrev and slideNext move the inner pager of the current outer page.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ChoiceActivity;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.view.ChoiceChildViewPager;

public class ChoiceAlbumVerticalPageViewAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();
    private View currentView;
    /**
     * Must be assigned before any action button is clicked, because every click handler calls it
     * directly.
     */
    public ChoiceActivity.AlbumActionsInterface albumActions;

    public ChoiceAlbumVerticalPageViewAdapter(Context context, JSONArray list) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = list;
    }

    public void setData(JSONArray list) {
        this.dataArr = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dataArr.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE forces all album pages to be rebuilt after setData, so none
        // keeps stale counters or tags.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        View V = (View) object;
        viewGroup.removeView(V);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // slidePrev and slideNext read this view, so they work only after ViewPager has called
        // setPrimaryItem at least once.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

     //每个item（一个相册派对）所加载的layout就是album_choice
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.album_choice, null);
        final ViewHolder holder = new ViewHolder(view);

        final JSONObject data = dataArr.getJSONObject(position);
        // Expects "date time" separated by one space: part 0 goes to txtDate and part 1 to
        // txtTime.
        if (data.getString("createDate") != null) {
            String[] dateTime = data.getString("createDate").split(" ");
            holder.txtDate.setText(dateTime[0]);
            holder.txtTime.setText(dateTime[1]);
        }

        if (data.get("tagList") != null) {
            if (data.getJSONArray("tagList").size() > 0) {
                // Chips are cleared only when the album has at least one tag. Otherwise the
                // freshly inflated layout keeps its default children.
                holder.layoutTags.removeAllViews();
                JSONArray tags = data.getJSONArray("tagList");
                for (int i = 0; i < tags.size(); i++) {
                    JSONObject tag = tags.getJSONObject(i);
                    View tagView = View.inflate(mContext, R.layout.item_choice_album_tag, null);
                    ((TextView) tagView.findViewById(R.id.txt_tag))
                            .setText(String.format("%s", tag.getString("tagName")));

                    holder.layoutTags.addView(tagView);
                }

            }
        }

        // A missing pageList becomes an empty array, so the click handlers' isEmpty guards return
        // early and no inner adapter is set.
        final JSONArray pages = data.get("pageList") != null ? data.getJSONArray("pageList") : new JSONArray();
        if (pages.size() > 0) {
            ChoiceAlbumPageViewAdapter pagerAdapter = new ChoiceAlbumPageViewAdapter(mContext, data.getJSONArray("pageList"));
            holder.viewPager.setAdapter(pagerAdapter);
            holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // PageInfoLoader does all its work in the constructor, so creating and
                    // discarding it is enough to refresh the counters.
                    new PageInfoLoader(i, ChoiceAlbumVerticalPageViewAdapter.this, pages, holder);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // onPageSelected does not fire for the initial item, so page 0's counters are loaded
            // explicitly here.
            new PageInfoLoader(0, ChoiceAlbumVerticalPageViewAdapter.this, pages, holder);
        }

        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pages.isEmpty()) return;
                // The inner pager's current index picks which page's JSON is shared. For example,
                // index 2 shares pages[2].
                JSONObject currentData = pages.getJSONObject(holder.viewPager.getCurrentItem());
                albumActions.share(currentData);
            }
        });

        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pages.isEmpty()) return;
                int currentPosition = holder.viewPager.getCurrentItem();
                JSONObject currentData = pages.getJSONObject(currentPosition);
                // A positive myFavId means the page is already favorited, so the click removes it.
                // Zero or missing means add.
                if (currentData.getIntValue("myFavId") > 0) {
                    albumActions.unFavorite(currentData, new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject jsonObject) {
                            super.callbackWithJSONObject(jsonObject);
                            // The reply's myFavId and favCount are copied into every page of the
                            // album, so favorite state is album-wide. For example, a reply with
                            // favCount 5 makes every inner page show 5 when selected.
                            for (int i = 0; i < pages.size(); i++) {
                                JSONObject page = pages.getJSONObject(i);
                                page.put("myFavId", jsonObject.getIntValue("myFavId"));
                                page.put("favCount", jsonObject.getIntValue("favCount"));
                                pages.set(i, page);
                            }
                            // Updated immediately regardless of which inner page is shown now,
                            // since all pages now carry the same values.
                            holder.txtFavoriteCount.setText(String.format("%d", (jsonObject.getIntValue("favCount"))));
                            holder.imgIconFavorite.setImageResource(R.mipmap.icon_start_white);

                        }
                    });
                } else {

                    albumActions.favorite(currentData, new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject jsonObject) {
                            super.callbackWithJSONObject(jsonObject);
                            for (int i = 0; i < pages.size(); i++) {
                                JSONObject page = pages.getJSONObject(i);
                                page.put("myFavId", jsonObject.getIntValue("myFavId"));
                                page.put("favCount", jsonObject.getIntValue("favCount"));
                                pages.set(i, page);
                            }
                            holder.txtFavoriteCount.setText(String.format("%d", (jsonObject.getIntValue("favCount"))));
                            holder.imgIconFavorite.setImageResource(R.mipmap.icon_start_o);
                        }
                    });
                }
            }
        });

        holder.btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pages.isEmpty()) return;
                // Captured at click time, so the callback updates the page that was clicked even
                // if the user has swiped away since.
                int currentItem = holder.viewPager.getCurrentItem();
                JSONObject currentData = pages.getJSONObject(currentItem);
                if (currentData.getIntValue("myLikeId") > 0) {

                    //当前item的页面（相册页）已经点赞了。点击后取消赞
                    albumActions.unLike(currentData, new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject jsonObject) {
                            super.callbackWithJSONObject(jsonObject);
                            // The page object is replaced wholesale by the reply. The reply must
                            // therefore carry every field PageInfoLoader reads, or that page will
                            // show zeros when reselected.
                            pages.set(currentItem, jsonObject);
                            // The view changes only if the clicked page is still shown. Otherwise
                            // the stored values appear when PageInfoLoader runs on reselection.
                            if (holder.viewPager.getCurrentItem() == currentItem) {
                                holder.txtLikeCount.setText(String.format("%d", (jsonObject.getIntValue("likeCount"))));
                                holder.imgIconLike.setImageResource(R.mipmap.icon_praise_white);
                            }

                        }
                    });
                } else {
                    //点赞
                    albumActions.like(currentData, new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject jsonObject) {
                            super.callbackWithJSONObject(jsonObject);
                            pages.set(currentItem, jsonObject);
                            if (holder.viewPager.getCurrentItem() == currentItem) {
                                holder.txtLikeCount.setText(String.format("%d", (jsonObject.getIntValue("likeCount"))));
                                holder.imgIconLike.setImageResource(R.mipmap.icon_praise_o);
                            }
                        }
                    });
                }
            }
        });

        holder.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens commenting. txtCommentCount is refreshed only through PageInfoLoader.
                if (pages.isEmpty()) return;
                JSONObject currentData = pages.getJSONObject(holder.viewPager.getCurrentItem());

                //评论
                albumActions.comment(currentData);
            }
        });

        holder.btnQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quote acts on the whole album entry rather than an inner page. It reads dataArr
                // when clicked, so after setData it gets whatever entry now sits at this position.
                JSONObject data = dataArr.getJSONObject(position);
                albumActions.quote(data);
            }
        });

        viewGroup.addView(view);
        return view;
    }

    public void slidePrev() {
        // The current outer page's own nested pager is looked up, so the move applies to the album
        // being shown.
        ChoiceChildViewPager viewPager = (ChoiceChildViewPager) currentView.findViewById(R.id.view_pager);
        int itemPosition = viewPager.getCurrentItem();
        // At index 0 this asks for -1, which ViewPager clamps to 0. In the same way, slideNext on
        // the last page stays put.
        viewPager.setCurrentItem(itemPosition - 1, true);
    }

    public void slideNext() {
        ChoiceChildViewPager viewPager = (ChoiceChildViewPager) currentView.findViewById(R.id.view_pager);
        int itemPosition = viewPager.getCurrentItem();
        viewPager.setCurrentItem(itemPosition + 1, true);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching generated
     * _ViewBinding class.
     */
    static final class ViewHolder {
        @BindView(R.id.view_pager)
        public ChoiceChildViewPager viewPager;
        @BindView(R.id.btn_favorite)
        public LinearLayout btnFavorite;
        @BindView(R.id.img_icon_favorite)
        public ImageView imgIconFavorite;
        @BindView(R.id.txt_favorite_count)
        public TextView txtFavoriteCount;
        @BindView(R.id.btn_like)
        public LinearLayout btnLike;
        @BindView(R.id.img_icon_like)
        public ImageView imgIconLike;
        @BindView(R.id.txt_like_count)
        public TextView txtLikeCount;
        @BindView(R.id.btn_comment)
        public LinearLayout btnComment;
        @BindView(R.id.txt_comment_count)
        public TextView txtCommentCount;
        @BindView(R.id.btn_share)
        public LinearLayout btnShare;
        @BindView(R.id.btn_quote)
        public LinearLayout btnQuote;
        @BindView(R.id.layout_tags)
        public LinearLayout layoutTags;
        @BindView(R.id.txt_date)
        public TextView txtDate;
        @BindView(R.id.txt_time)
        public TextView txtTime;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
