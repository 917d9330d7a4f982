/*
 * Feeds a grid of avatar choices from a JSON array in which a null entry stands for the upload
 * tile and every other entry supplies an "imgUrl". getView resets each recycled cell, then shows
 * either the upload tile with any uploaded image or an avatar with a check mark when it is the
 * selected index. setSelect and the public uploadedImage field together decide what getAvatar
 * returns, and a non-empty uploaded image wins over the selected avatar.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;

import org.apache.commons.lang3.StringUtils;

public class AvatarChooseGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private JSONArray dataArr = new JSONArray();

    /**
     * Assigned from outside the adapter after an upload. setSelect on an avatar entry clears it.
     */
    public String uploadedImage = "";

    /**
     * Starts on the first entry. The value -1 means the upload tile was chosen, so no avatar shows
     * a check mark.
     */
    private int selectedIndex = 0;

    public AvatarChooseGridViewAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return (this.dataArr != null) ? this.dataArr.getJSONObject(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_avatar_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject jo = this.dataArr.getJSONObject(position);

        // 重置所有的选中状态
        holder.layoutAvatar.setVisibility(View.GONE);
        holder.layoutAdd.setVisibility(View.GONE);
        holder.imgCheck.setImageResource(R.mipmap.icon_unchecked);
        holder.imgUserAvatarUpload.setVisibility(View.GONE);

        // A null entry is the upload tile. Its preview is shown only when an uploaded image
        // exists; otherwise just the add layout appears.
        if (jo == null) {
            // 上传头像
            holder.layoutAvatar.setVisibility(View.GONE);
            holder.layoutAdd.setVisibility(View.VISIBLE);
            holder.imgUserAvatarUpload.setVisibility(View.VISIBLE);
            if (!StringUtils.equals(this.uploadedImage, "")) {
                Glide.with(mContext)
                        .load(this.uploadedImage)
                        .error(R.mipmap.img_placeholder_avatar)
                        .placeholder(R.mipmap.img_placeholder_avatar)
                        .into(holder.imgUserAvatarUpload);
            } else {
                holder.imgUserAvatarUpload.setVisibility(View.GONE);
            }
        } else {
            holder.layoutAvatar.setVisibility(View.VISIBLE);
            // String.format turns a missing imgUrl into the text "null" rather than passing null
            // to Glide.
            Glide.with(mContext)
                    .load(String.format("%s", jo.getString("imgUrl")))
                    .error(R.mipmap.img_placeholder_avatar)
                    .placeholder(R.mipmap.img_placeholder_avatar)
                    .into(holder.imgAvatar);

            if (this.selectedIndex == position) {
                holder.imgCheck.setImageResource(R.mipmap.icon_checked_o);
            }
        }

        return convertView;
    }

    public void setSelect(int index) {
        // Selecting the upload tile sets the index to -1. Selecting an avatar discards any
        // uploaded image, so getAvatar then returns that avatar.
        JSONObject jo = this.dataArr.getJSONObject(index);

        if (jo == null) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = index;
            this.uploadedImage = "";
        }

        notifyDataSetChanged();
    }

    public String getAvatar() {
        String url = "";
        if (!StringUtils.equals(this.uploadedImage, "")) {
            url = this.uploadedImage;
        } else {
            if (this.selectedIndex >= 0 && this.selectedIndex < this.dataArr.size() - 1) {
                JSONObject jo = this.dataArr.getJSONObject(this.selectedIndex);
                url = String.format("%s", jo.getString("imgUrl"));
            }
        }

        return url;
    }

    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static final class ViewHolder {

        @BindView(R.id.img_user_avatar)
        ImageView imgAvatar;

        @BindView(R.id.img_check)
        ImageView imgCheck;

        @BindView(R.id.layout_avatar)
        LinearLayout layoutAvatar;

        @BindView(R.id.layout_add)
        LinearLayout layoutAdd;

        @BindView(R.id.img_user_avatar_upload)
        ImageView imgUserAvatarUpload;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
