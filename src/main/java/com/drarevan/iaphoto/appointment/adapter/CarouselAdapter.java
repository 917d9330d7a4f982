/*
 * Feeds a banner carousel one image page per URL string, loaded with Glide into an ImageView that
 * fills the page. The ImageView keeps its default FIT_CENTER scaling, so the picture keeps its
 * aspect ratio and any space around it shows the black background set here.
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

public class CarouselAdapter extends BannerAdapter<String, CarouselAdapter.BannerViewHolder> {
    private Context context;
    public CarouselAdapter(Context context,List<String> DataList) {
        super(DataList);
        this.context=context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(context.getResources().getColor(R.color.CS_000000));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The image is decoded to a 700 by 700 target, and the placeholder covers both the loading
        // time and a failed load.
        Glide.with(context)
                .load(data)
                .override(700,700)
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
