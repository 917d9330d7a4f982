/*
 * Builds one list row per upload-batch JSON object: a date heading, a line with the upload time
 * and photo total, and an inner grid of that batch's images. Each bind wraps the object in
 * PhotoUserUploadedModel and gives the grid a new ImageGridViewAdapter over the model's images. It
 * also sets a grid click listener that opens the public photo detail screen for the tapped image.
 * setData replaces the held array and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoDetailPublicActivity;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.model.PhotoUserUploadedModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUserUploadedListViewAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();
    private Context mContext;

    public PhotoUserUploadedListViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {

        if (dataArr!=null) {
            return dataArr.getJSONObject(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, one is inflated and its holder is stored as the tag; otherwise
        // that holder is reused, and every view is overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_user_uploaded, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PhotoUserUploadedModel photoUserUploadedModel = new PhotoUserUploadedModel(dataArr.getJSONObject(position));

        // createTime is also given to new Date, so it is read as milliseconds since the epoch.
        holder.txtDate.setText(HelperUtils.dateFormat(photoUserUploadedModel.createTime, false));
        // A new formatter is created on every bind; HH:mm gives 24-hour time, e.g. "14:05",
        // followed by two spaces and the upload sentence carrying total.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        holder.txtIntro.setText(
                String.format("%s  上传了%d张照片",
                sdf.format(new Date(photoUserUploadedModel.createTime)),
                photoUserUploadedModel.total));

        // A new grid adapter is built on every bind, so a recycled row's grid never keeps the
        // previous batch's images.
        ImageGridViewAdapter adapter = new ImageGridViewAdapter(this.mContext,photoUserUploadedModel.images);
        holder.gridView.setAdapter(adapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position shadows the row position: it indexes the batch's images array, the
                // same array the grid adapter shows.
                PhotoModel photoModel = new PhotoModel(photoUserUploadedModel.images.getJSONObject(position));
                IntentUtils.showIntent(mContext, PhotoDetailPublicActivity.class, "data", photoModel);
            }
        });


        return convertView;
    }




    static final class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_intro)
        TextView txtIntro;

        @BindView(R.id.gridview)
        GridView gridView;

    }

}
