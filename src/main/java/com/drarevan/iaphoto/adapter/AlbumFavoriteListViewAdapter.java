/*
 * Fills a ListView from a fastjson array, building an AlbumModel for the row on each getView and
 * showing its cover thumbnail, the author's round avatar and nickname, the album name and its page
 * count.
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
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.ImageUtils;

/**
 * Rows of favourite albums, each built from one JSON object of dataArr through AlbumModel: cover,
 * name, page count and author.
 */
public class AlbumFavoriteListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr;

    /**
     * data must not be null, since getCount calls size on it.
     */
    public AlbumFavoriteListViewAdapter(Context context, JSONArray data) {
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
        // Recycled rows are reused as they come; every field is set again below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_album_favorite, parent, false);
        }
        // A model is made per bind, so changes to the array show on the next redraw.
        AlbumModel albumModel = new AlbumModel(dataArr.getJSONObject(position));

        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(albumModel.cover, 686, 448))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .into((ImageView) convertView.findViewById(R.id.img_cover));
        // The author's avatar loads as a round image.
        ImageUtils.loadRoundImage(mContext, albumModel.userAvatar, (ImageView) convertView.findViewById(R.id.img_user_avatar));
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(albumModel.name);
        ((TextView) convertView.findViewById(R.id.txt_count)).setText(String.format("%dP", albumModel.pageCount));
        ((TextView) convertView.findViewById(R.id.txt_nickname)).setText(albumModel.userNickName);
        // Example: a pageCount of 24 shows "24P".
        return convertView;
    }
}
