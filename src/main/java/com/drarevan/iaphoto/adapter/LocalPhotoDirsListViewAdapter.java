/*
 * Feeds a ListView with photo folders from a JSON array, reading "name", "size" and "image" from
 * each entry. getView inflates a row only when no recycled view is given, keeps its ViewHolder in
 * the view's tag and reuses it later, then fills the name, the count and a Glide-loaded thumbnail.
 * setData swaps the whole array and asks the list to redraw.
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
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;

public class LocalPhotoDirsListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    // 上下文
    private Context mContext;
    /**
     * Replaced by the constructor argument; it must not be null, since getCount calls size on it.
     */
    private JSONArray dataArr = new JSONArray();

    public LocalPhotoDirsListViewAdapter(Context mContext, JSONArray dataArr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = dataArr;
    }
    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // The adapter hands out no items and id 0 for every row, so callers must read the JSON
        // array they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false here while isEnabled is true for each position lets every row take
        // clicks.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_local_photo_dir, null);

            holder = new ViewHolder(convertView);
            // The holder rides in the tag so the else branch can reuse its bound views without new
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject jsonObject = dataArr.getJSONObject(position);

        holder.txtDirName.setText(String.format("%s", jsonObject.getString("name")));
        // getIntValue yields 0 when "size" is missing, so such a folder shows "0".
        holder.txtImgCount.setText(String.format("%d", jsonObject.getIntValue("size")));

        // Loading into holder.img lets Glide drop any earlier request for a recycled row; the
        // placeholder also serves as the error image.
        Glide.with(mContext).load(jsonObject.getString("image"))
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(holder.img);

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    static final class ViewHolder {
        @BindView(R.id.txt_dir_name)
        TextView txtDirName;
        @BindView(R.id.txt_img_count)
        TextView txtImgCount;
        @BindView(R.id.img)
        ImageView img;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
