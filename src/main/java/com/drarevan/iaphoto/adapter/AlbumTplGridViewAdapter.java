/*
 * Shows album templates from a fastjson JSONArray as grid cells, each with a cover image, a name
 * and a bought badge. getView inflates a cell only when no recycled view is offered, keeps its
 * ViewHolder in the view's tag, and refills it from an AlbumTplModel built from the JSON object at
 * that position. setData swaps the whole array and asks the attached grid to redraw.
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
import com.drarevan.iaphoto.model.AlbumTplModel;

public class AlbumTplGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();

    public AlbumTplGridViewAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getCount returns 0 instead of failing.
        return dataArr != null ? this.dataArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataArr != null ? this.dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_album_tpl, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets the else branch reuse it for recycled views
            // without looking up the child views again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumTplModel tplModel = new AlbumTplModel(this.dataArr.getJSONObject(position));
        // Recycled cells may still show the badge from an earlier item, so it is hidden first and
        // turned back on below only when hasBought is true.
        holder.imgHasBought.setVisibility(View.GONE);

        Glide.with(mContext).load(tplModel.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(holder.imgCover);
        holder.txtName.setText(tplModel.name);
        if (tplModel.hasBought) {
            holder.imgHasBought.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.img_has_bought)
        ImageView imgHasBought;
        @BindView(R.id.txt_name)
        TextView txtName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
