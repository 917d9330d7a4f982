/*
 * Feeds a ListView from a fastjson JSONArray of comment objects. At draw time each element becomes
 * a CommentModel, and a recycled row is filled with its avatar, nickname, text, reply count and
 * formatted time. The public sourceType and sourceId are copied into every model before display,
 * so callers set them to say what the comments belong to. Tapping a row's reply button opens
 * ReplyDialogActivity with that row's model under the "data" key. setData swaps the whole array
 * and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ReplyDialogActivity;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

public class CommentListViewAdapter extends BaseAdapter {
    private JSONArray dataArr = new JSONArray();

    public int sourceType = 0;
    public long sourceId = 0;

    private LayoutInflater mInflater;
    private Context mContext;

    //自定义的构造函数
    public CommentListViewAdapter(Context context, JSONArray arr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The array reference is kept, so later changes to it show on the next redraw. getCount
        // calls size on it, so it must not be null.
        this.dataArr = arr;
    }

    public void setData(JSONArray arr) {
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is inflated only when the ListView offers none to reuse; its holder rides
            // on the view's tag so recycled rows skip the view lookups.
            convertView = mInflater.inflate(R.layout.listview_comment, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JSONObject commentObj = dataArr.getJSONObject(i);
        // The model is rebuilt from JSON on every getView call, including during scrolling.
        final CommentModel model = new CommentModel(commentObj);

        model.sourceId = sourceId;
        model.sourceType = sourceType;

        Glide.with(this.mContext).load(model.avatar).error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar).into(viewHolder.imgUserAvatar);

        viewHolder.txtUserNickname.setText(model.nickname);

        viewHolder.txtComment.setText(model.content);

        // A positive count comes before the label, so 3 gives "3回复"; zero or less becomes an empty
        // string, leaving just "回复".
        viewHolder.txtReplyCount.setText(String.format("%s回复", model.replyCount > 0 ? model.replyCount : ""));

        try {
            // Any exception from parsing or formatting the time falls back to the "未知时间" text.
            long stamp = HelperUtils.dateToStamp(model.time);
            String date = HelperUtils.dateFormat(stamp, true);
            viewHolder.txtTime.setText(date);
        } catch (Exception e) {
            viewHolder.txtTime.setText("未知时间");
        }

        // A fresh listener is set on each bind so a recycled row's button opens the comment now
        // shown, not the one the row was first built for.
        viewHolder.btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showIntent(mContext, ReplyDialogActivity.class, "data", model);
            }
        });
        return convertView;
    }

    // 内部类，用于缓存控件
    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;

        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;

        @BindView(R.id.txt_comment)
        TextView txtComment;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_reply_count)
        TextView txtReplyCount;

        @BindView(R.id.btn_reply)
        RelativeLayout btnReply;

        public ViewHolder(View view) {
            // ButterKnife.bind finds CommentListViewAdapter$ViewHolder_ViewBinding by this class's
            // name and fills the six fields.
            ButterKnife.bind(this, view);
        }
    }
}
