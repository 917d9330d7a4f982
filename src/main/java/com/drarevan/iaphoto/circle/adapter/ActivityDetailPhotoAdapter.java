/*
 * List adapter that shows one image per URL string. Glide decodes each URL as a centre-cropped
 * Bitmap at full size and shows a placeholder while loading and on error. The decoded bitmap then
 * goes through ImageUtils.compressPic with the targetWidth given at construction, and the result
 * is set on the item's ImageView.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class ActivityDetailPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    //图片压缩的最终尺寸
    private int targetWidth;

    public ActivityDetailPhotoAdapter(Context context, int layoutResId, @Nullable List<String> data, int targetWidth) {
        super(layoutResId, data);
        this.context = context;
        this.targetWidth = targetWidth;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_mealDetailShow_photo);


        Glide.with(context)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.placeholder)
                .placeholder(R.mipmap.placeholder)
                .load(item)
                .override(Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //执行图片压缩
                        Bitmap targetBitmap = ImageUtils.compressPic(resource, targetWidth);

                        // The compressed bitmap is set directly, and super.onResourceReady is not
                        // called, so Glide's own bitmap is never placed in the view.
                        imageView.setImageBitmap(targetBitmap);

                    }
                });
    }
}
