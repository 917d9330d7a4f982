/*
 * Builds each cell as a bare ImageView, 100 dp tall and as wide as its column, cropped to fill,
 * and loads the URL at that position with Glide and the square placeholder.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.HelperUtils;

import java.util.List;

/**
 * Square thumbnails of image URLs, e.g. the pictures of an order's evaluation. The caller keeps
 * the list and notifies after changing it.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> data;

    public GridViewAdapter(Context context, List<String> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are always ImageViews created below, so the cast holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // AbsListView.LayoutParams, because the cell's parent is the grid itself.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mContext, 100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loaded on every bind so a reused cell switches to the new URL.
        Glide.with(mContext)
                .load(data.get(position))
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(imageView);
        return imageView;
    }
}
