/*
 * Feeds a banner carousel one full-page image per URL string in the list. onCreateHolder builds a
 * bare ImageView that fills the page and stretches its picture with FIT_XY, ignoring aspect ratio.
 * onBindView then loads that position's URL into it with Glide, using the Context given at
 * construction.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdvertisingAdapter extends BannerAdapter<String, AdvertisingAdapter.BannerViewHolder> {

    private Context context;

    public AdvertisingAdapter(Context context, List<String> DataList) {
        super(DataList);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder BannerViewHolder, String data, int position, int size) {
        // The request decodes to a 700 by 700 target size, and the placeholder shows both while
        // loading and when the URL fails to load.
        Glide.with(context)
                .load(data)
                .override(700,700)
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(BannerViewHolder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
