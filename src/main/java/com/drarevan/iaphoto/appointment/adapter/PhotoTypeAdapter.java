/*
 * Shows each style entry's icon by loading its tag_icon value with Glide into the row's
 * RoundImageView. No text or click handling is bound here; PhotoTypeContentAdapter attaches the
 * item click listener after creating this adapter.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.view.RoundImageView;

import java.util.List;

public class PhotoTypeAdapter extends BaseQuickAdapter<ShootTypeBean.ShootStyleListBean, BaseViewHolder> {

    /**
     * Used only as the Glide request context; Glide ties the load to that context's lifecycle.
     */
    private Context context;

    public PhotoTypeAdapter(Context context, int layoutResId, @Nullable List<ShootTypeBean.ShootStyleListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShootTypeBean.ShootStyleListBean item) {
        RoundImageView imageView = helper.getView(R.id.iv_photoType_type);
        // No transform is requested here, unlike the circular crop in PhotoThemeContentAdapter.
        Glide.with(context).load(item.getTag_icon()).into(imageView);
    }
}
