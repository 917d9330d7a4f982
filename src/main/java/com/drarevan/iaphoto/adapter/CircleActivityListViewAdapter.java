/*
 * Builds the rows of a party list from a JSON array. Each row's JSON is wrapped in
 * MyPhotoGalleryModel, then feeds a cover and a creator-avatar thumbnail loaded with Glide, the
 * name, people and photo counts, and a new-message indicator. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag. setData replaces the array and notifies the list to redraw.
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
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.HelperUtils;

/**
 * 派对列表
 */
public class CircleActivityListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    public CircleActivityListViewAdapter(Context context, JSONArray list) {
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
    public Object getItem(int position) {
        // Returns the raw JSONObject for the row, not the MyPhotoGalleryModel built in getView.
        return this.dataArr != null ? this.dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which always answers true.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_circle_activity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh model is built on every bind, so the row always reflects the current array
        // contents.
        final MyPhotoGalleryModel data = new MyPhotoGalleryModel(this.dataArr.getJSONObject(position));

        Glide
                .with(mContext)
                .load(HelperUtils.getImgThumb(data.libPoster, 686, 344))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .dontAnimate()
                .into(holder.imgCover);

        //创建者头像
        Glide
                .with(mContext)
                .load(HelperUtils.getImgThumb(data.creatorAvatar, 80, 80))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .dontAnimate()
                .into(holder.imgUserAvatar);

        holder.txtName.setText(String.format("%s", data.name));
        holder.txtPeopleCount.setText(String.format("%d", data.peopleCount));
        holder.txtPhotoCount.setText(String.format("%d", data.photoCount));
        // Both indicators are reset first, because a recycled row may still show the previous
        // row's badge or dot.
        holder.txtBadge.setVisibility(View.GONE);
        holder.redPointActivity.setVisibility(View.GONE);
        // The count wins over the dot. For example, newMsgCount 3 shows a "3" badge and no dot,
        // while 0 with hasNewMsg true shows only the dot.
        if (data.newMsgCount > 0) {
            holder.txtBadge.setText(String.format("%d", data.newMsgCount));
            holder.txtBadge.setVisibility(View.VISIBLE);
        } else if (data.hasNewMsg) {
            holder.redPointActivity.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind through the generated binding, then cached in the row's tag.
     */
    static final class ViewHolder {
        @BindView(R.id.img_cover)
        public ImageView imgCover;
        @BindView(R.id.img_user_avatar)
        public ImageView imgUserAvatar;
        @BindView(R.id.txt_name)
        public TextView txtName;
        @BindView(R.id.txt_people_count)
        public TextView txtPeopleCount;
        @BindView(R.id.txt_photo_count)
        public TextView txtPhotoCount;
        @BindView(R.id.txt_badge_activity)
        public TextView txtBadge;
        @BindView(R.id.red_point_activity)
        public View redPointActivity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
