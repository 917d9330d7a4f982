/*
 * Feeds a banner carousel from a list of image URLs, one full-size centre-cropped ImageView per
 * page. Loading each image is handed to ImageUtils with the context given at construction.
 * updateData replaces the contents of the base class's list in place and then redraws every page.
 */
package com.drarevan.iaphoto.adapter.agreephoto;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerPhotoAdapter extends BannerAdapter<String, BannerPhotoAdapter.ImageHolder> {

    private Context mContext;
    List<String> data;
    public BannerPhotoAdapter(Context context, List<String> datas) {
        //设置数据
        super(datas);
        mContext = context;
    }

    public void updateData(List<String> modelList) {
        //清除后再设置数据
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    //创建ViewHolder，此处使用ImageView
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated, filling the whole page with cropping to keep the
        // aspect ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    //绑定数据
    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        ImageUtils.loadImage(mContext, url, holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;

        }
    }

}
