/*
 * Supplies pages to a youth banner. Each page is a rounded image view built in code, with no
 * layout file, and each bind loads the bean's banner image URL into it with Glide. The context
 * from the constructor drives those Glide loads, and the view holder only keeps a reference to the
 * image view.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.CircleBannerBean;
import com.drarevan.iaphoto.view.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * @Description 圈子banner 适配器
 */
public class CircleBannerAdapter extends BannerAdapter<CircleBannerBean, CircleBannerAdapter.BannerViewHolder> {
    private Context context;

    public CircleBannerAdapter(Context context, List<CircleBannerBean> datas) {
        //设置数据
        super(datas);
        this.context=context;
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundImageView imageView = new RoundImageView(parent.getContext());
        // Corners are rounded by 10dp converted to pixels, so the radius keeps the same physical
        // size on every screen density.
        imageView.setRadius(BannerUtils.dp2px(10));
        //注意，必须设置为match_parent
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the whole page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, CircleBannerBean data, int position, int size) {
        // Glide decodes the image at 700 by 700 pixels. It shows the placeholder mipmap while
        // loading and again if the load fails.
        Glide.with(context)
                .load(data.getBanner_img())
                .override(700, 700)
                .placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(holder.imageView);
    }


    /**
     * Keeps the page's image view so onBindView can reach it without a lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        //创建一个imageview
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
