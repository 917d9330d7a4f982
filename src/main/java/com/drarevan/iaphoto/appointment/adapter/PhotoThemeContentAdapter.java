/*
 * Binds one theme entry per row: a title label set to one fifth of the screen width and an icon
 * loaded through Glide. The Context given to the constructor is used for Glide and is also cast to
 * Activity to read display metrics, so it must be an Activity. Glide's center-cropped drawable
 * goes to a custom ImageViewTarget, which wraps the bitmap in a circular RoundedBitmapDrawable
 * before it is shown.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.utils.DisPlayUtils;

import java.util.List;

public class PhotoThemeContentAdapter extends BaseQuickAdapter<ShootTypeBean.ShootTypeListBean, BaseViewHolder> {

    /**
     * Kept for the adapter's lifetime and used by every convert call. It must be an Activity
     * because convert casts it.
     */
    private Context context;

    public PhotoThemeContentAdapter(Context context, int layoutResId, @Nullable List<ShootTypeBean.ShootTypeListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShootTypeBean.ShootTypeListBean item) {
        TextView tvName = helper.getView(R.id.tv_photoTheme_titleName);
        // Recomputed on every bind from the current display metrics, so a width change such as
        // rotation is picked up the next time a row is bound.
        int width = DisPlayUtils.getMetric((Activity) context).widthPixels;
        // Fixes the label width rather than letting text size it. For example, a 1080 px wide
        // screen gives 1080 / 5 = 216 px, so five titles span the screen whatever their length.
        tvName.setWidth(width / 5);
        tvName.setText(item.getTag_name());
        final ImageView imageView = helper.getView(R.id.iv_photoTheme_type);
        Glide.with(context)
                .load(item.getTag_icon())
                .centerCrop()
                .into(new ImageViewTarget<Drawable>(imageView) {
                    // Shows the drawable unchanged. Successful loads do not reach this method,
                    // because onResourceReady below is overridden without calling super.
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // Replaces the default ready handling: the decoded bitmap is rewrapped and set
                    // directly, so the transition argument is ignored.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap src = ((BitmapDrawable) resource).getBitmap();
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), src);
                        // Makes the corner radius half the bitmap's smaller side, which clips the
                        // center-cropped image to a circle.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
