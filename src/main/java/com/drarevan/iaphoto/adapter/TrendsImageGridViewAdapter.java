/*
 * Backs a GridView of photos from a fastjson JSONArray, loading each entry's photoUrl as a 300 ×
 * 300 thumbnail. When showMore is set, the cell at index 8 also shows a "+N" label built from
 * photoCount. Row views are recycled through the ViewHolder stored on the view's tag.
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
import com.drarevan.iaphoto.utils.HelperUtils;

public class TrendsImageGridViewAdapter extends BaseAdapter {

    static final class ViewHolder {
        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.txt_more)
        TextView txtMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private JSONArray dataArr = new JSONArray();
    /**
     * Public switches read at bind time; change them before setData or a refresh so the rows pick
     * them up.
     */
    public boolean showMore = false;
    public int photoCount = 0;
    private Context mContext;
    private LayoutInflater mInflater;

    public void setData(JSONArray data){
        dataArr = data;
        notifyDataSetChanged();
    }

    public TrendsImageGridViewAdapter(Context context, JSONArray dataArr) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = dataArr;
    }

    @Override
    public int getCount() {
        // Requires a non-null array, since size() is called on it directly.
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_trends_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject jsonObject = dataArr.getJSONObject(position);

        // dontAnimate makes the thumbnail replace the placeholder without Glide's transition.
        Glide.with(mContext).
                load(HelperUtils.getImgThumb(jsonObject.getString("photoUrl"), 300, 300))
                .error(R.mipmap.img_placeholder_square)
                .placeholder((R.mipmap.img_placeholder_square))
                .dontAnimate()
                .into(holder.image);

        // The label is hidden first so a recycled cell does not keep it from index 8.
        holder.txtMore.setVisibility(View.GONE);
        // Only the ninth cell (index 8) gets the label; with photoCount 5 it reads "+5".
        // photoCount is printed as is, so the caller supplies the number to show.
        if (showMore && position == 8) {
            holder.txtMore.setVisibility(View.VISIBLE);
            holder.txtMore.setText(String.format("+%d", photoCount));
        }


        return convertView;
    }

}
