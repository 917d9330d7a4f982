/*
 * Feeds a grid of local photos; each is drawn with Glide from its path and given a select button.
 * The selection is a separate array of paths that the caller replaces through setSelect, and the
 * adapter never changes it. A button tap only hands the LocalPhotoInfo to photoChooseBlock. The
 * caller then updates the selection and calls setSelect again to refresh the checks.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.LocalPhotoInfo;
import com.drarevan.iaphoto.utils.Block;

/**
 * 封装图片集合的适配器
 *
 */

public class PhotoChooseGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();
    private JSONArray selectedPhotos = new JSONArray();

    /**
     * Must be set before any select button is tapped, since the click handler calls it with no
     * null check.
     */
    public Block photoChooseBlock;

    public PhotoChooseGridViewAdapter(Context context, JSONArray arr){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = arr;
    }

    public void setData(JSONArray arr){
        dataArr = arr;
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.btn_select)
        ImageButton btnSelect;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        if(dataArr != null){
            return dataArr.getJSONObject(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when no recycled view is offered; the holder travels in the view
        // tag so recycled cells skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Elements are cast to LocalPhotoInfo, so the array must hold those objects rather than
        // parsed JSON.
        final LocalPhotoInfo photoInfo = (LocalPhotoInfo) dataArr.get(position);

        //加载图片
        Glide.with(mContext).load(photoInfo.path)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(holder.image);

        // The unchecked icon is set on every call so a recycled cell never keeps the check of a
        // previous photo; membership is tested by path, not by object.
        holder.btnSelect.setVisibility(View.VISIBLE);
        holder.btnSelect.setImageResource(R.mipmap.icon_unchecked_o);
        if(selectedPhotos.contains(photoInfo.getPath())){
            holder.btnSelect.setImageResource(R.mipmap.icon_checked_o);
        }

        // A fresh listener is attached on each bind so it captures the photo now shown in this
        // cell.
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooseBlock.callbackWithObject(photoInfo);
            }
        });

        return convertView;
    }

    public void setSelect(JSONArray arr){
        selectedPhotos = arr;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
