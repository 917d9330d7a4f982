/*
 * Backs a GridView of user avatars from a fastjson JSONArray. Each entry is wrapped in a
 * CommentModel only to read its avatar URL, which loads as a 180 × 180 thumbnail with a
 * placeholder avatar while loading and on error. Cells are recycled through the ViewHolder kept in
 * the view's tag, and setData swaps the array and redraws the grid.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CommentModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class TrendsLikedGridViewAdapter extends BaseAdapter {

    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The constructor and setData overwrite this initial empty array, so a null argument makes
     * getCount throw.
     */
    private JSONArray dataArr = new JSONArray();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Replaces the whole array and refreshes every cell; no merge with earlier data takes place.
     */
    public void setData(JSONArray data){
        dataArr = data;
        notifyDataSetChanged();
    }

    public TrendsLikedGridViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = dataArr;
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem checks for null, but getCount has already dereferenced the array by the time the
        // grid asks for items.
        if (dataArr != null) return dataArr.getJSONObject(position);
        return null;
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
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New cells are inflated and bound once; reused cells get their holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_trends_liked, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the avatar field of the model is read in this grid.
        final CommentModel model = new CommentModel(dataArr.getJSONObject(position));

        // Each bind issues a new Glide load into the same ImageView, which takes over from
        // whatever request the recycled cell had.
        Glide.with(mContext).
                load(HelperUtils.getImgThumb(model.avatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder((R.mipmap.img_placeholder_avatar))
                .into(holder.image);


        return convertView;
    }

}
