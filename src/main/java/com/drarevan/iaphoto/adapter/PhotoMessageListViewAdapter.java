/*
 * Shows a list of photo messages, each row drawn from a CommentModel built from the row's JSON. A
 * row shows the avatar, nickname and time. It adds the text for a comment or a like mark for a
 * like, plus a thumbnail of the source image when there is one. getView reuses rows through the
 * ViewHolder stored as the view tag, and setData swaps the whole array and refreshes.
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

import org.apache.commons.lang3.StringUtils;

public class PhotoMessageListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    public PhotoMessageListViewAdapter(Context context, JSONArray jsonArray) {
        //根据context创建LayoutInflater对象
        mInflater = LayoutInflater.from(context);
        mContext = context;

        this.dataArr = jsonArray;
    }

    public void setData(JSONArray jsonArray) {
        this.dataArr = jsonArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw JSONObject at the position, or null when no array is set.
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids shift whenever the array changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The model is rebuilt from JSON on each bind; nothing is cached per row.
        final CommentModel message = new CommentModel(dataArr.getJSONObject(i));
        // All three optional views are hidden first, because rows are recycled. A type other
        // than 1 or 2 shows neither the intro nor the like mark.
        holder.txtIntro.setVisibility(View.GONE);
        holder.imgLiked.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);

        // 1: comment, 2: like
        if (message.commentsType == 1) {
            holder.txtIntro.setVisibility(View.VISIBLE);
        }
        else if (message.commentsType == 2) {
            holder.imgLiked.setVisibility(View.VISIBLE);
        }

        holder.txtUserNickname.setText(message.nickname);
        // The text is set even for likes, where the view stays hidden.
        holder.txtIntro.setText(message.content);
        holder.txtTime.setText(message.time);

        // The avatar is loaded as a 180x180 thumbnail. The avatar placeholder shows while loading
        // and stays if loading fails.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(message.avatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);

        // StringUtils.equals handles null, so a null sourceImg is not equal to "" and also takes
        // this branch. Only an empty string keeps the image hidden.
        if (!StringUtils.equals(message.sourceImg, "")) {
            holder.image.setVisibility(View.VISIBLE);
            // The source image is requested as a 300x300 thumbnail with the square placeholder.
            Glide.with(mContext).load(HelperUtils.getImgThumb(message.sourceImg, 300, 300))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(holder.image);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every position reports enabled, while areAllItemsEnabled returns false.
        return false;
    }

    /**
     * Stored as each row's tag. ButterKnife.bind fills the six view fields through the generated
     * ViewBinding class.
     */
    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;

        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;

        @BindView(R.id.txt_intro)
        TextView txtIntro;

        @BindView(R.id.img_liked)
        ImageView imgLiked;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.img)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
