/*
 * Shows one album as a pager of page images, with a bar of counts and actions for the page on
 * screen. The caller sets data (the album JSON) and albumActions before the view is built.
 * initData creates the child-fragment adapter holder, and initView fills in the date, the tags and
 * one SingleImageFragment per entry of pageList. setListener then refreshes the bar through
 * loadPageInfo whenever the pager settles on a page. Button handlers read the current page from
 * pageList and hand the work to albumActions, whose Block callbacks write the returned counts and
 * ids back into pageList and the bar.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ChoiceActivity;
import com.drarevan.iaphoto.adapter.ContentFragmentAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.view.NoScrollViewPager;
import com.drarevan.iaphoto.view.ViewPagerScroller;

public class ChoiceFragment extends BaseFragment {

    @BindView(R.id.btn_favorite)
    LinearLayout btnFavorite;
    @BindView(R.id.img_icon_favorite)
    ImageView imgIconFavorite;
    @BindView(R.id.txt_favorite_count)
    TextView txtFavoriteCount;
    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.img_icon_like)
    ImageView imgIconLike;
    @BindView(R.id.txt_like_count)
    TextView txtLikeCount;
    @BindView(R.id.btn_comment)
    LinearLayout btnComment;
    @BindView(R.id.txt_comment_count)
    TextView txtCommentCount;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.btn_quote)
    LinearLayout btnQuote;
    @BindView(R.id.layout_tags)
    LinearLayout layoutTags;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.txt_pager)
    TextView txtPager;

    /**
     * Collects the page fragments and builds the pager adapter; it is created in initData and must
     * exist before initView adds pages to it.
     */
    private ContentFragmentAdapter.Holder fragmentAdapterHolder;
    /**
     * Album JSON set by the owner before the view is built; read for date, tags and pages, and
     * written to by the share handler.
     */
    public JSONObject data;
    /**
     * Per-page JSON objects read by loadPageInfo and the button handlers; it starts empty and is
     * replaced in initView only when the album has at least one page.
     */
    private JSONArray pageList = new JSONArray();
    /**
     * Receiver for the favorite, like, comment, share and quote actions; it must be set before any
     * button is pressed.
     */
    public ChoiceActivity.AlbumActionsInterface albumActions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        // 日期
        if (data.getString("createDate") != null) {
            // createDate is expected to hold a date part and a time part separated by a space; the
            // first part goes to txtDate and the second to txtTime.
            String[] dateTime = data.getString("createDate").split(" ");
            txtDate.setText(dateTime[0]);
            txtTime.setText(dateTime[1]);
        }
        // 标签
        if (data.get("tagList") != null && data.getJSONArray("tagList").size() > 0) {
            // Empties the tag row, then adds one inflated item per tag.
            layoutTags.removeAllViews();

            JSONArray tagList = data.getJSONArray("tagList");
            for (int i = 0; i < tagList.size(); i++) {
                JSONObject tagItem = tagList.getJSONObject(i);
                View tagView = View.inflate(mActivity, R.layout.item_choice_album_tag, null);
                TextView txtTag = tagView.findViewById(R.id.txt_tag);
                // The %s format turns a missing tagName into the text null instead of failing.
                txtTag.setText(String.format("%s", tagItem.getString("tagName")));
                layoutTags.addView(tagView);
            }
        }

        // 页数
        if (data.get("pageList") != null && data.getJSONArray("pageList").size() > 0) {
            pageList = data.getJSONArray("pageList");

            for (int i = 0; i < pageList.size(); i++) {
                // One SingleImageFragment per page, each handed its own page object from pageList.
                SingleImageFragment imageFragment = new SingleImageFragment();
                imageFragment.data = pageList.getJSONObject(i);
                fragmentAdapterHolder.add(imageFragment);
            }

            // Page changes animate over a 1000 ms scroll instead of the pager's default speed.
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mActivity);
            viewPagerScroller.setScrollDuration(1000);
            viewPagerScroller.initViewPagerScroll(viewPager);
            viewPager.setAdapter(fragmentAdapterHolder.set());
            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);


            // The pager does not call onPageSelected for the first page it shows, so the bar is
            // filled for page 0 here.
            loadPageInfo(0);
        }

    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes counts, icons and the page label each time a new page is selected,
                // including moves made through slideTo.
                loadPageInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        fragmentAdapterHolder = new ContentFragmentAdapter.Holder(getChildFragmentManager());
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    /**
     * 载入页面信息
     */
    private void loadPageInfo(int position) {
        JSONObject pageData = pageList.getJSONObject(position);
        // getIntValue yields 0 for a missing key, so absent counts show as 0.
        txtCommentCount.setText(String.format("%d", pageData.getIntValue("textCount")));
        txtLikeCount.setText(String.format("%d", pageData.getIntValue("likeCount")));
        txtFavoriteCount.setText(String.format("%d", pageData.getIntValue("favCount")));

        // A positive myFavId picks the filled star; zero, negative or missing picks the white one.
        // The like icon below follows the same rule with myLikeId.
        if (pageData.getIntValue("myFavId") > 0) {
            imgIconFavorite.setImageResource(R.mipmap.icon_start_o);
        } else {
            imgIconFavorite.setImageResource(R.mipmap.icon_start_white);
        }

        if (pageData.getIntValue("myLikeId") > 0) {
            imgIconLike.setImageResource(R.mipmap.icon_praise_o);
        } else {
            imgIconLike.setImageResource(R.mipmap.icon_praise_white);
        }

        // One-based label, e.g. position 2 of a 5-page album shows 3/5P.
        txtPager.setText(String.format("%d/%dP", position + 1, pageList.size()));
    }


    /**
     * Steps the pager one page with animation: direction 0 goes forward, 1 goes back, and any
     * other value does nothing. It stops at the ends, e.g. with 3 pages a forward call on index 2
     * returns without moving.
     */
    public void slideTo(int direction) {
        int currentItem = viewPager.getCurrentItem();
        if (direction == 0) {
            if (currentItem >= (pageList.size() - 1)) {
                return;
            }
            viewPager.setCurrentItem(currentItem + 1, true);
        } else if (direction == 1) {
            if (currentItem == 0) {
                return;
            }
            viewPager.setCurrentItem(currentItem - 1, true);
        }
    }

    @OnClick(R.id.btn_favorite)
    void btnFavoriteOnClick() {
        // The current page picks favorite or unfavorite; the callback relies only on the response,
        // not on this index.
        final int position = viewPager.getCurrentItem();
        JSONObject pageData = pageList.getJSONObject(position);
        if (pageData.getIntValue("myFavId") > 0) {
            albumActions.unFavorite(pageData, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);

                    // Copies the returned myFavId and favCount into every page, so the favorite
                    // state and count are shared by all pages of the album.
                    for (int i = 0; i < pageList.size(); i++) {
                        JSONObject jsonObject = pageList.getJSONObject(i);
                        jsonObject.put("myFavId", json.getIntValue("myFavId"));
                        jsonObject.put("favCount", json.getIntValue("favCount"));
                        pageList.set(i, jsonObject);
                    }

                    // Updates the bar directly, whichever page is on screen when the response
                    // arrives.
                    txtFavoriteCount.setText(String.format("%d", json.getIntValue("favCount")));
                    imgIconFavorite.setImageResource(R.mipmap.icon_start_white);
                }
            });
        } else {
            // Same write-back as the unfavorite branch, ending with the filled star.
            albumActions.favorite(pageData, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);

                    for (int i = 0; i < pageList.size(); i++) {
                        JSONObject jsonObject = pageList.getJSONObject(i);
                        jsonObject.put("myFavId", json.getIntValue("myFavId"));
                        jsonObject.put("favCount", json.getIntValue("favCount"));
                        pageList.set(i, jsonObject);
                    }

                    txtFavoriteCount.setText(String.format("%d", json.getIntValue("favCount")));
                    imgIconFavorite.setImageResource(R.mipmap.icon_start_o);
                }
            });
        }
    }

    @OnClick(R.id.btn_like)
    void btnLikeOnClick() {
        // Held as final so the callbacks can store the response at this index and compare it with
        // the page shown when the response arrives.
        final int position = viewPager.getCurrentItem();
        JSONObject pageData = pageList.getJSONObject(position);
        if (pageData.getIntValue("myLikeId") > 0) {
            albumActions.unLike(pageData, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    // Replaces only the clicked page's object with the response, so the like state
                    // stays per page; the bar is redrawn only if that page is still selected.
                    pageList.set(position, json);
                    if (viewPager.getCurrentItem() == position) {
                        txtLikeCount.setText(String.format("%d", json.getIntValue("likeCount")));
                        imgIconLike.setImageResource(R.mipmap.icon_praise_white);
                    }
                }
            });
        } else {
            // Mirror of the unlike branch, ending with the filled icon.
            albumActions.like(pageData, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    pageList.set(position, json);
                    if (viewPager.getCurrentItem() == position) {
                        txtLikeCount.setText(String.format("%d", json.getIntValue("likeCount")));
                        imgIconLike.setImageResource(R.mipmap.icon_praise_o);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_comment)
    void btnCommentOnClick() {
        final int position = viewPager.getCurrentItem();
        JSONObject pageData = pageList.getJSONObject(position);

        // Only the current page's object is passed; no response is handled here.
        albumActions.comment(pageData);
    }

    @OnClick(R.id.btn_share)
    void btnShareOnClick() {
        final int position = viewPager.getCurrentItem();
        JSONObject pageData = pageList.getJSONObject(position);
        // Writes the current page's image url into the album object itself before sharing, so data
        // keeps the url of the last shared page.
        data.put("pageImgUrl", pageData.getString("pageImgUrl"));
        albumActions.share(data);
    }

    @OnClick(R.id.btn_quote)
    void btnQuoteOnClick() {
        // Quotes the whole album; the current page is not consulted.
        albumActions.quote(data);
    }

}
