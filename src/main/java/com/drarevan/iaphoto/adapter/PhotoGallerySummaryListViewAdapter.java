/*
 * Shows a checkable list of photo galleries and tracks which ones the user has picked by their id
 * strings. Callers forward taps to select, which toggles an id in selectedIds, or call selectAll.
 * Both then redraw the list, and getView marks a row checked when its id is in selectedIds.
 * isForFaceDetect chooses between two row layouts and two unchecked icons.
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

public class PhotoGallerySummaryListViewAdapter extends BaseAdapter  {

	private LayoutInflater mInflater;
	private Context mContext;
	private JSONArray dataArr = new JSONArray();
	/**
	 * Holds id strings, not positions. setData does not clear it, so selections carry over to new
	 * data that reuses the same ids.
	 */
	public JSONArray selectedIds = new JSONArray();
	/**
	 * The layout choice is read only when a row is first inflated, while the icon choice is read
	 * on every bind. Changing this flag after rows exist leaves recycled rows in the old layout
	 * with the new icon, so it should be set before the list is shown.
	 */
	public boolean isForFaceDetect = true;

	public PhotoGallerySummaryListViewAdapter(Context context, JSONArray dataArr) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.dataArr = dataArr;
	}
	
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
    	return this.dataArr!=null ? this.dataArr.getJSONObject(position) : null;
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
    public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (view == null) {
		    if (isForFaceDetect) {
		        view = mInflater.inflate(R.layout.listview_photo_gallery_summary_face_detect, null);		        
            } else {
                view = mInflater.inflate(R.layout.listview_photo_gallery_summary, null);                
            }
		    viewHolder = new ViewHolder(view);
		    view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		JSONObject jsonObject = dataArr.getJSONObject(position);
		
		String id = jsonObject.getString("id");
		
		viewHolder.txtName.setText(String.format("%s", jsonObject.getString("name")));
		viewHolder.txtCount.setText(String.format("%d", jsonObject.getIntValue("imgCount")));
    		        
        // The unchecked icon is set first because a recycled row may still show the checked icon
        // from a previous entry.
        if (isForFaceDetect) {
            viewHolder.imgCheck.setImageResource(R.mipmap.icon_unchecked);
        } else {
            viewHolder.imgCheck.setImageResource(R.mipmap.icon_unchecked_o);
        }
        
		// For example, with selectedIds ["a","c"] only the rows whose id is "a" or "c" are
		// checked.
		if (selectedIds.contains(id)) {
		    viewHolder.imgCheck.setImageResource(R.mipmap.icon_checked);
		}
		
        Glide.with(mContext).load(HelperUtils.getImgThumb(jsonObject.getString("mainImgUrl"), 100, 100)).error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(viewHolder.imgThumb);
        
        return view;
	}

    static final class ViewHolder {
        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.img_thumb)
        ImageView imgThumb;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_count)
        TextView txtCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Toggles the row's id, so calling it twice with the same position restores the earlier
     * selection. For example, ["a"] becomes ["a","b"] after selecting row "b", then ["b"] after
     * selecting row "a".
     */
    public void select(int position) {
        JSONObject jsonObject = dataArr.getJSONObject(position);
        String id = jsonObject.getString("id");
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {            
            selectedIds.add(id);
        }
        this.notifyDataSetChanged();
    }

    public void selectAll() {
        // Clearing first drops ids kept from earlier data and prevents any id being added twice,
        // unless dataArr itself repeats an id.
        selectedIds.clear();
        for (Object item : this.dataArr) {
            String id = ((JSONObject) item).getString("id");
            selectedIds.add(id);
        }
        this.notifyDataSetChanged();
    }

}
