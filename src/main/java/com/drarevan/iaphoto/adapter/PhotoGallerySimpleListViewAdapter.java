/*
 * Lists photo galleries from a JSON array as simple rows, each showing a name, an image count and
 * one thumbnail. getView reuses rows through a ViewHolder kept in the view tag and reads each
 * entry's fields straight from the JSON object. There is no model class and no click handling.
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

public class PhotoGallerySimpleListViewAdapter extends BaseAdapter  {

	private LayoutInflater mInflater;
	private Context mContext;
	private JSONArray dataArr = new JSONArray();
	public int activePosition = 0;

	public PhotoGallerySimpleListViewAdapter(Context context, JSONArray dataArr) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.dataArr = dataArr;
	}
	
	/**
	 * Stores the given array without copying it and redraws the visible rows.
	 */
	public void setData(JSONArray ary) {
		dataArr = ary;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataArr.size();
	}
 
	@Override
	public Object getItem(int position) {
    	return null;
	}
     
	@Override
	public long getItemId(int position) {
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
    public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A row is inflated and bound only when it is new. A recycled row already carries its
		// holder in the tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.listview_photo_gallery_simple, null);
		    viewHolder = new ViewHolder(view);
		    view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		JSONObject jsonObject = dataArr.getJSONObject(position);
		// A missing name prints as "null", because String.format writes a null argument that way.
		viewHolder.txtName.setText(String.format("%s", jsonObject.getString("name")));
		// getIntValue returns 0 when the count is missing, so such rows show "0".
		viewHolder.txtImgCount.setText(String.format("%d", jsonObject.getIntValue("imgCount")));
        // Passes mainImgUrl with a 200 by 200 size to getImgThumb and shows the square placeholder
        // while loading and on error.
        Glide.with(mContext).load(HelperUtils.getImgThumb(jsonObject.getString("mainImgUrl"), 200, 200)).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(viewHolder.image);

        return view;
	}

	static final class ViewHolder {
		@BindView(R.id.txt_name)
		TextView txtName;
		@BindView(R.id.txt_img_count)
		TextView txtImgCount;
		@BindView(R.id.img)
		ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}

}
