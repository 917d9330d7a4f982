/*
 * Feeds a grid of circle groups from a fastjson array. Each cell is inflated once, its views are
 * found through a ViewHolder kept in the view's tag, and later calls reuse that holder to fill in
 * the cover, name and counts. When the array holds at most one group, every cell uses a larger
 * single-group layout and a bigger thumbnail size. setData swaps the array and asks the grid to
 * redraw.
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
import com.drarevan.iaphoto.model.CircleGroupModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class CircleGroupGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private JSONArray dataArr = new JSONArray();

    public CircleGroupGridViewAdapter (Context mContext, JSONArray arr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = arr;
    }

    public void setData(JSONArray arr){
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Only this method checks for null; getCount, getItemViewType and getView call the array
        // directly, so the array passed in must not be null.
        if (dataArr!=null){
            return dataArr.getJSONObject(position);
        }
        else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true; //返回false，说明Item不可用
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;  //有一个Item不可用的话，必须重写返回false
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep a recycled cell from one layout from being handed to a position that
        // needs the other layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the array size, not on position, so all positions share it: 1 for
        // the single-group layout, 0 otherwise.
        return dataArr.size()<=1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // 只有一个分组时使用大图布局
            int layoutId = R.layout.gridview_circle_group;
            if (dataArr.size()<=1) layoutId = R.layout.gridview_circle_group_one;
            // With a null parent, the root layout params in the layout file are not applied
            // against the grid.
            convertView = mInflater.inflate(layoutId, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CircleGroupModel model = new CircleGroupModel(dataArr.getJSONObject(position));
        // Thumbnail request size is 328x248 for a normal cell and 686x516 for the single-group
        // layout, using the same size<=1 test that picked the layout.
        int thumbWidth = 328;
        int thumbHeight = 248;
        if (dataArr.size()<=1){
            thumbWidth = 686;
            thumbHeight = 516;
        }

        //显示封面
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(model.cover, thumbWidth, thumbHeight))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .dontAnimate()
                .into(holder.imgCover);
        holder.txtName.setText(model.name);
        holder.txtPhotoCount.setText(String.format("%d", model.photoCount));
        holder.txtViewCount.setText(String.format("%d", model.viewCount));

        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.img_cover) ImageView imgCover;
        @BindView(R.id.txt_name) TextView txtName;
        @BindView(R.id.txt_view_count) TextView txtViewCount;
        @BindView(R.id.txt_photo_count) TextView txtPhotoCount;

        public ViewHolder(View view) {
            // Fills the four annotated fields from the row view; this must finish before getView
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
