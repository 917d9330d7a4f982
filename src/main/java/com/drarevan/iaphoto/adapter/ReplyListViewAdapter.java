/*
 * Shows reply comments held in a fastjson JSONArray as rows of a ListView. getView reuses rows
 * through a ViewHolder kept as the row's tag, wraps the array element at the position in a
 * CommentModel, and fills the avatar, nickname, comment text and time. setData swaps the whole
 * array and refreshes the list, while getItem and getItemId give no per-item data.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class ReplyListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The constructor overwrites this empty array, so a null array passed there makes getCount
     * throw.
     */
    private JSONArray dataArr = new JSONArray();

    public ReplyListViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = dataArr;
    }

    /**
     * Replaces the data outright rather than merging, and arr must not be null because getCount
     * reads its size.
     */
    public void setData(JSONArray arr) {
        dataArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * areAllItemsEnabled returns false, so the ListView asks per position, and this answer makes
     * every row enabled.
     */
    @Override
    public boolean isEnabled(int pos) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_reply, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView take the else branch and
            // skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each element must be a JSON object, and the avatar, nickname, content and time used
        // below come from the model built from it.
        CommentModel model = new CommentModel(dataArr.getJSONObject(position));
        // The same avatar image shows while loading and replaces a failed load.
        Glide.with(mContext)
                .load(model.avatar)
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);
        holder.txtUserNickname.setText(model.nickname);
        holder.txtComment.setText(model.content);

        // The time is turned into a stamp and then formatted, and an exception in either step
        // falls back to a fixed "unknown time" label.
        try {
            holder.txtTime.setText(HelperUtils.dateFormat(HelperUtils.dateToStamp(model.time), true));
        } catch (Exception e) {
            holder.txtTime.setText("未知时间");
        }

        return convertView;
    }

    /**
     * ButterKnife fills these fields through the generated binding class, and it can only assign
     * them because they are not private.
     */
    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;
        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
