/*
 * Fills each row of a circle trend feed from a JSON array of trend objects, building a model per
 * row and binding the avatar, nickname, text, up to nine photo thumbnails, time, action buttons,
 * likes and comments. Rows are recycled through a holder kept in the view's tag, so each section
 * is first hidden and then shown again only when the current trend has data for it. The remove and
 * more actions go to the owner through the two callback fields. The like grid and comment list get
 * their own adapters for each row, and taps open member, comment, detail or photo screens.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.CircleMemberDetailActivity;
import com.drarevan.iaphoto.activity2.CircleTrendCommentActivity;
import com.drarevan.iaphoto.activity2.CircleTrendsDetailActivity;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.model.CircleTrendsModel;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;

public class CircleTrendsListViewAdapter extends BaseAdapter {
    private JSONArray dataArr = new JSONArray();
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    /**
     * When false, the grid is cut to nine photos and marked as having more; when true, every photo
     * is shown and every tap opens the photo browser.
     */
    public boolean showAllPhotos = false;
    /**
     * Not read here; it is only passed on to each row's comment adapter.
     */
    public boolean singleUser = false;
    /**
     * Id of the viewing user: an avatar or nickname tap on a trend with this user id does nothing.
     * With the default 0, trends whose user id is 0 never open a member screen.
     */
    public long userId = 0L;
    /**
     * Optional removal callback; when null the trend remove button stays hidden. It is also handed
     * to every comment adapter.
     */
    public Block blockRemove;
    /**
     * Optional callback for the more button; when null that button stays hidden.
     */
    public Block blockMore;

    public CircleTrendsListViewAdapter(Context context, JSONArray arr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = arr;
    }

    /**
     * Keeps the given array reference as the new data, then asks the list to redraw.
     */
    public void setData(JSONArray arr) {
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return this.dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw JSON object, not a model built from it.
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the array, not a particular
        // trend.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. A recycled row reuses the holder in its tag, which
        // is why every section below resets its visibility before deciding.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.listview_circle_trends, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The model is rebuilt from JSON on each call and captured as final by the listeners
        // below. Each listener therefore acts on the trend of this binding, not on the one the
        // recycled row showed before.
        final CircleTrendsModel model = new CircleTrendsModel(this.dataArr.getJSONObject(position));

        // 用户头像
        Glide.with(this.mContext)
                .load(HelperUtils.getImgThumb(model.headImg, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);

        // 点击头像
        holder.imgUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickToUserDetail(model);
            }
        });

        // 昵称
        holder.txtUserNickName.setText(model.nickname);
        holder.txtUserNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickToUserDetail(model);
            }
        });

        // 动态内容
        holder.txtContent.setVisibility(View.GONE);
        // Only an exactly empty string hides the text; StringUtils.equals treats null as unequal
        // to "", so a null content still makes the view visible.
        if (!StringUtils.equals(model.content, "")) {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setText(model.content);
        }

        // 照片列表
        holder.gridView.setVisibility(View.GONE);
        if (model.photos.size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            JSONArray photosArr = new JSONArray();
            for (int photoIndex=0; photoIndex < model.photos.size(); photoIndex++) {
                // Without showAllPhotos the loop stops once the index reaches 9, so at most nine
                // photos reach the grid; e.g. 12 photos give a 9-entry array.
                if (photoIndex > 8 && !this.showAllPhotos) {
                    break;
                }
                photosArr.add(model.photos.getJSONObject(photoIndex));
            }
            TrendsImageGridViewAdapter adapter = new TrendsImageGridViewAdapter(this.mContext, photosArr);
            // Only more than nine photos set showMore and the total count; e.g. 12 photos give
            // photoCount 12, while exactly nine all fit and nothing is marked.
            if (model.photos.size() > 9 && !this.showAllPhotos) {
                adapter.showMore = true;
                adapter.photoCount = model.photos.size();
            }
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Without showAllPhotos and with ten or more photos, a tap on the ninth cell
                    // or later opens the trend detail. Other taps open the browser at that index
                    // over the full photo list.
                    // The first cells are in the same order as the list, so the index still
                    // matches.
                    if (position1 >= 8 && !showAllPhotos && model.photos.size() > 9) {
                        IntentUtils.showIntent(mContext, CircleTrendsDetailActivity.class,
                                new String[]{"trendId", "gid"},
                                new String[]{String.valueOf(model.trendId), String.valueOf(model.gid)});
                    } else {
                        IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                                new String[]{"title", "current", "dataList"},
                                new String[]{"照片详情", String.valueOf(position1), model.photos.toJSONString()});
                    }
                }
            });
        }

        // 发布时间
        try {
            // Only a 19-character string is parsed into a stamp and reformatted, and any other
            // length is shown unchanged. A null time throws on length() and, like a parse failure,
            // ends in the catch branch.
            holder.txtTime.setText(model.time.length() == 19 ?
                    HelperUtils.dateFormat(HelperUtils.dateToStamp(model.time), true) : model.time);
        } catch (Exception e) {
            holder.txtTime.setText("未知");
        }

        // 移除按钮
        holder.btnRemove.setVisibility(View.GONE);
        // The button appears only when the trend allows removal and a callback exists. Its click
        // sends an object holding type "trend" and the trend id.
        if (model.canRemove && this.blockRemove != null) {
            holder.btnRemove.setVisibility(View.VISIBLE);
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject obj = new JSONObject();
                    obj.put("type", "trend");
                    obj.put("trendId", model.trendId);
                    CircleTrendsListViewAdapter.this.blockRemove.callbackWithJSONObject(obj);
                }
            });
        }

        // 更多
        holder.btnMore.setVisibility(View.GONE);
        if (this.blockMore != null) {
            holder.btnMore.setVisibility(View.VISIBLE);
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    // The callback receives the model plus the button's window coordinates as x
                    // and y and its measured height as h.
                    v.getLocationInWindow(location);
                    JSONObject obj = new JSONObject();
                    obj.put("model", model);
                    obj.put("x", location[0]);
                    obj.put("y", location[1]);
                    obj.put("h", v.getMeasuredHeight());
                    // Checked again at click time because the public field may have been set to
                    // null after the row was bound.
                    if (CircleTrendsListViewAdapter.this.blockMore != null) {
                        CircleTrendsListViewAdapter.this.blockMore.callbackWithJSONObject(obj);
                    }
                }
            });
        }

        // All three reply parts start hidden because the row may be recycled from a trend that had
        // likes or comments.
        holder.layoutReply.setVisibility(View.GONE);
        holder.layoutLiked.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        final JSONArray likedArr = new JSONArray();
        final JSONArray commentsArr = new JSONArray();

        if (model.comments.size() > 0) {
            holder.layoutReply.setVisibility(View.VISIBLE);

            for (Object cmtObj : model.comments) {
                CommentModel cmtModel = new CommentModel((JSONObject) cmtObj);
                // Type 1 entries go to the comment list and type 2 entries to the like grid; any
                // other type is dropped from both.
                if (cmtModel.type == 1) {
                    commentsArr.add(cmtObj);
                } else if (cmtModel.type == 2) {
                    likedArr.add(cmtObj);
                }
            }

            if (likedArr.size() > 0) {
                holder.layoutLiked.setVisibility(View.VISIBLE);
            }
            // The divider shows only when the row has both likes and comments.
            if (likedArr.size() > 0 && commentsArr.size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        // The like grid and comment list get new adapters even when their arrays are empty, so a
        // recycled row never keeps the previous trend's entries.
        TrendsLikedGridViewAdapter likedAdapter = new TrendsLikedGridViewAdapter(this.mContext, likedArr);
        holder.gridViewLiked.setAdapter(likedAdapter);
        holder.gridViewLiked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // The tapped index maps straight into likedArr, the same array the grid adapter
                // was given.
                CommentModel cmtModel = new CommentModel(likedArr.getJSONObject(position1));
                IntentUtils.showIntent(mContext, CircleMemberDetailActivity.class,
                        new String[]{"gid", "uid", "nickname"},
                        new String[]{String.valueOf(model.gid), String.valueOf(cmtModel.userId), cmtModel.nickname});
            }
        });

        TrendsCommentsListViewAdapter commentsAdapter = new TrendsCommentsListViewAdapter(this.mContext, commentsArr);
        // The comment adapter gets the same remove callback, this trend's id and the singleUser
        // flag.
        commentsAdapter.blockRemove = this.blockRemove;
        commentsAdapter.trendId =  model.trendId;
        commentsAdapter.singleUser =  this.singleUser;
        holder.listViewComments.setAdapter(commentsAdapter);
        holder.listViewComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // The commenter's user id and nickname are sent as replyId and replyName for the
                // comment screen.
                CommentModel cmtModel = new CommentModel(commentsArr.getJSONObject(position1));
                IntentUtils.showIntent(
                        mContext,
                        CircleTrendCommentActivity.class,
                        new String[]{"gid", "trendId", "replyId", "replyName"},
                        new String[]{String.valueOf(model.gid), String.valueOf(model.trendId), String.valueOf(cmtModel.userId), cmtModel.nickname}
                );
            }
        });
        return convertView;
    }

    private void handleClickToUserDetail(CircleTrendsModel model) {
        // Uses the userId field to skip the viewing user's own trends.
        if (model.userId == this.userId) {
            return;
        }
        IntentUtils.showIntent(this.mContext, CircleMemberDetailActivity.class,
                new String[]{"gid", "uid", "nickname"},
                new String[]{String.valueOf(model.gid), String.valueOf(model.userId), model.nickname});
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields from the inflated row
     * through Butter Knife, and the holder is stored as the row's tag.
     */
    static final class ViewHolder {
        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickName;
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.gridview)
        GridView gridView;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.btn_remove)
        Button btnRemove;
        @BindView(R.id.btn_more)
        RelativeLayout btnMore;
        @BindView(R.id.layout_reply)
        RelativeLayout layoutReply;
        @BindView(R.id.layout_liked)
        LinearLayout layoutLiked;
        @BindView(R.id.gridview_liked)
        GridView gridViewLiked;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.listview_comments)
        ListView listViewComments;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
