/*
 * Shows home-page photo-live entries, each as a cover image in a rounded image view with the live
 * title below. The adapter only binds data and registers no clicks of its own; the context from
 * the constructor is used for image loading.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.view.RoundImageView;

import java.util.List;

public class PhotoLiveAdapter extends BaseQuickAdapter<HomePhotoLiveBean, BaseViewHolder> {
    private Context context;

    public PhotoLiveAdapter(Context context, int layoutResId, @Nullable List<HomePhotoLiveBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePhotoLiveBean item) {
        RoundImageView riv_pictureLive_image = helper.getView(R.id.riv_pictureLive_image);
        // The cover loads through ImageUtils with the context kept from the constructor, not the
        // base adapter's.
        ImageUtils.loadImage(context, item.getLive_cover_img(), riv_pictureLive_image);
        helper.setText(R.id.tv_photoLive_title, item.getLive_title());
    }

}
