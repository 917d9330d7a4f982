/*
 * Fills a ListView from a fastjson array, building an AlbumCustomizeModel for the row on each
 * getView and showing its cover thumbnail, name, description, attributes and formatted price.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.HelperUtils;

/**
 * Rows of print packages, each built from one JSON object of dataArr through AlbumCustomizeModel.
 */
public class AlbumCustomizeListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr;

    /**
     * data must not be null, since getCount calls size on it.
     */
    public AlbumCustomizeListViewAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = data;
    }

    /**
     * Keeps the caller's array by reference and redraws.
     */
    public void setData(JSONArray data) {
        dataArr = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw JSON element, not a model.
        return dataArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come; every field is set again below, so no old content
        // stays.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_album_customize, parent, false);
        }
        // A model is made per bind rather than kept, so changes to the array show on the next
        // redraw.
        AlbumCustomizeModel model = new AlbumCustomizeModel(dataArr.getJSONObject(position));

        // The cover is asked for through getImgThumb with 686 and 448, with the rectangular
        // placeholder while loading and on error.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(model.cover, 686, 448))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .into((ImageView) convertView.findViewById(R.id.img_cover));
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(model.name);
        ((TextView) convertView.findViewById(R.id.txt_intro)).setText(model.description);
        ((TextView) convertView.findViewById(R.id.txt_attr)).setText(model.attr);
        ((TextView) convertView.findViewById(R.id.txt_price)).setText(HelperUtils.priceFormat(model.price));
        return convertView;
    }
}
