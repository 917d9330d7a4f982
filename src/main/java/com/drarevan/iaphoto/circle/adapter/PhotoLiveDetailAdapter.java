/*
 * Binds live photos into cells whose width is set to half the screen width minus 10dp once the
 * image has loaded. Each bind first clears any Glide load still attached to the recycled view. It
 * then loads the original URL, or the plain URL when the original is null or empty, at no more
 * than 300x300 and with no disk cache, into a CustomTarget that sets both the drawable and the
 * cell width. The target returned by into() is stored as a tag on the ImageView so that the next
 * bind of the same holder can find and clear it.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class PhotoLiveDetailAdapter extends BaseQuickAdapter<LivePhotoBean.GrpImageListBean.ListBean, BaseViewHolder> {
    private Context context;

    public PhotoLiveDetailAdapter(Context context, int layoutResId, @Nullable List<LivePhotoBean.GrpImageListBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePhotoBean.GrpImageListBean.ListBean item) {
        RelativeLayout rl_livedetail_layout = helper.getView(R.id.rl_livedetail_layout);
        ImageView imageView = helper.getView(R.id.iv_liveDetail_layout);
        // The tag, keyed by the view's own id, holds the target from this holder's previous bind,
        // if there was one.
        Object oldTarget = imageView.getTag(R.id.iv_liveDetail_layout);
        // Clearing stops a slow result for an earlier item from being drawn into a view that now
        // shows a different item; Glide then calls onLoadCleared on that target.
        if (oldTarget instanceof Target) {
            Glide.with(context).clear((Target<?>) oldTarget);
        }

        // A null or empty original URL falls back to the plain URL; the two branches differ only
        // in the URL that is loaded.
        if (item.getOriginal_url() == null || item.getOriginal_url().length() == 0) {
            // override(300, 300) limits the decoded size, and DiskCacheStrategy.NONE makes every
            // bind fetch the image again.
            imageView.setTag(R.id.iv_liveDetail_layout, Glide.with(context).load(item.getUrl())
                    .error(R.mipmap.placeholder).override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    DisplayMetrics metrics = ToolUtils.getMetric((Activity) context);
                    // For example, a 1080px screen where 10dp is 30px gives (1080 - 30) / 2 =
                    // 525px, which is cast to int below.
                    double heightViewLength = metrics.widthPixels - BannerUtils.dp2px(10f);
                    heightViewLength = heightViewLength / 2;
                    int mTurePhotoWidth = resource.getIntrinsicWidth();
                    int mTurePhotoHeight = resource.getIntrinsicHeight();
                    // Only the width changes; the height stays as the layout defines it.
                    ViewGroup.LayoutParams layoutParams = rl_livedetail_layout.getLayoutParams();
                    layoutParams.width = (int) heightViewLength;
                    rl_livedetail_layout.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // errorDrawable is the placeholder mipmap set through error() above.
                    imageView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // No placeholder() is requested, so this clears the view when the target is
                    // released.
                    imageView.setImageDrawable(placeholder);
                }
            }));
        } else {
            // Same handling as the branch above, using the original URL.
            imageView.setTag(R.id.iv_liveDetail_layout, Glide.with(context).load(item.getOriginal_url())
                    .error(R.mipmap.placeholder).override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    DisplayMetrics metrics = ToolUtils.getMetric((Activity) context);
                    double heightViewLength = metrics.widthPixels - BannerUtils.dp2px(10f);
                    heightViewLength = heightViewLength / 2;
                    int mTurePhotoWidth = resource.getIntrinsicWidth();
                    int mTurePhotoHeight = resource.getIntrinsicHeight();
                    ViewGroup.LayoutParams layoutParams = rl_livedetail_layout.getLayoutParams();
                    layoutParams.width = (int) heightViewLength;
                    rl_livedetail_layout.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }
            }));
        }
    }
}
