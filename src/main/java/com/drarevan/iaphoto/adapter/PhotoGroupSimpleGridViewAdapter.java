/*
 * Backs a grid of photo groups from a fastjson array. Each cell shows a group's name, count and
 * cover thumbnail, and a border marks whether the group's id is in selectedIds. getView reuses
 * cells through the ViewHolder stored as the view tag and builds a fresh PhotoGroupModel from the
 * row's JSON on every call. groupChoose toggles one group's id in selectedIds and refreshes the
 * grid, so the border follows the selection on the next draw.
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
import com.gcssloop.widget.RCRelativeLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.PhotoGroupModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class PhotoGroupSimpleGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    /**
     * Ids of the chosen groups, added and removed by groupChoose as Long values and checked in
     * getView to draw the border. It is public so callers can read or replace the selection.
     */
    public JSONArray selectedIds = new JSONArray();

    public PhotoGroupSimpleGridViewAdapter(Context context, JSONArray jsonArray) {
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
        // The position itself serves as the row id, so ids are not stable when the array changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A new cell is inflated only when there is no recycled view. Its holder is kept in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_photo_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PhotoGroupModel photoGroup = new PhotoGroupModel(dataArr.getJSONObject(i));

        // Border and visibility are reset first because the cell may be recycled. Without the
        // reset, a cell that last showed a selected group would keep its 3dp border for an
        // unselected one.
        holder.layoutItem.setStrokeWidth(0);
        holder.layer.setVisibility(View.VISIBLE);
        holder.txtName.setText(photoGroup.name);
        holder.txtCount.setText(String.format("%d", photoGroup.count));
        holder.txtCount.setVisibility(View.VISIBLE);

        if (selectedIds.contains(photoGroup.groupId)) {
            // dip2px turns the 3dp border into pixels for the current screen density.
            holder.layoutItem.setStrokeWidth(HelperUtils.dip2px(mContext, 3));
        }

        // A null entry in the array takes the add-image branch: it shows the add picture on white
        // and hides both the overlay and the count. The model above is still built from that
        // entry.
        if (dataArr.get(i) == null) {
            Glide.with(mContext)
                    .load(R.mipmap.img_photo_add)
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .into(holder.image);

            holder.layer.setVisibility(View.GONE);
            holder.txtCount.setVisibility(View.GONE);
        } else {
            // The cover is requested as a 216x216 thumbnail. The square placeholder shows while
            // loading and stays if loading fails.
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(photoGroup.cover, 216, 216))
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
        // Every position reports enabled, yet areAllItemsEnabled still returns false.
        return false;
    }

    /**
     * Toggles the group at the position: a group already in selectedIds is removed, otherwise it
     * is added. The refresh then redraws every visible border.
     */
    public void groupChoose(int position) {
        final PhotoGroupModel photoGroup = new PhotoGroupModel(this.dataArr.getJSONObject(position));
        if (this.selectedIds.contains(photoGroup.groupId)) {
            // Long.valueOf makes this call the List remove(Object) overload, so the id is removed
            // by value rather than treated as an index.
            this.selectedIds.remove(Long.valueOf(photoGroup.groupId));
        }
        else {
            this.selectedIds.add(Long.valueOf(photoGroup.groupId));
        }

        notifyDataSetChanged();
    }

    /**
     * Cached per cell as the view tag. ButterKnife.bind fills its fields through the generated
     * ViewBinding class.
     */
    static final class ViewHolder {
        @BindView(R.id.layout_item)
        RCRelativeLayout layoutItem;

        @BindView(R.id.img)
        ImageView image;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_count)
        TextView txtCount;

        @BindView(R.id.layer)
        View layer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
