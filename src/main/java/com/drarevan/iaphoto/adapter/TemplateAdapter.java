/*
 * Shows template covers through BaseQuickAdapter, sizing each cover to a third of the screen width
 * less 15dp while keeping the image's aspect ratio. convert loads the cover into a Glide
 * CustomTarget and stores that target as the view's tag. On the next bind of the same view, the
 * stored target is cleared first so a late load cannot draw into the recycled view. getItemCount
 * reads the list given to the constructor.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumInfoBean;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<AlbumInfoBean.TmplListBean, BaseViewHolder> {

    /**
     * This is the same list handed to the superclass, and getItemCount reads it directly, so it
     * must not be null.
     */
    List<AlbumInfoBean.TmplListBean> data;

    private float renderScale;

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfoBean.TmplListBean item) {
        ImageView ivCover = helper.getView(R.id.img_cover);

        // Size the cover to a third of the screen width, keeping the image's aspect ratio
        Object previousTarget = ivCover.getTag(R.id.img_cover);
        // The tag keyed by img_cover holds the target from the previous bind of this view, and
        // clearing it cancels that request.
        if (previousTarget instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previousTarget);
        }
        ivCover.setTag(R.id.img_cover, Glide.with(mContext).load(item.getCover_img())
                .error(R.mipmap.placeholder)
                .override(700,700)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // mContext must be an Activity or this cast throws. On a 1080 px wide
                        // screen where dp2px(15) gives 45 px, the width is (1080 - 45) / 3 = 345
                        // px.
                        double realWidth = (ToolUtils.getMetric((Activity) mContext).widthPixels- BannerUtils.dp2px(15f))/3f;
                        double intrinsicWidth = resource.getIntrinsicWidth();
                        double intrinsicHeight = resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                        // The height equals intrinsicHeight * realWidth / intrinsicWidth, so a 700
                        // by 1050 drawable at a width of 345 gets a height of 517 px.
                        layoutParams.height=(int)(intrinsicHeight/(intrinsicWidth/realWidth));
                        layoutParams.width=(int)realWidth;
                        ivCover.setLayoutParams(layoutParams);
                        ivCover.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        ivCover.setImageDrawable(placeholder);
                    }
                }));
    }

    public TemplateAdapter(List<AlbumInfoBean.TmplListBean> data) {
        super(R.layout.item_template, data);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
