/*
 * Binds each private-circle item to an item_private_circle row: its poster is loaded centered into
 * img_cover, and its library name is put in album_name. card_view is registered as a child click
 * target, so taps reach the adapter's item-child click listener.
 */
package com.drarevan.iaphoto.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.CloseCircleBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class PrivateCircleAdapter extends BaseQuickAdapter<CloseCircleBean.ListBean, BaseViewHolder> {

    /**
     * The same list handed to the base class, kept here as well.
     */
    private List<CloseCircleBean.ListBean> data;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CloseCircleBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img_cover);
        ImageUtils.loadCenterImage(mContext, item.getLibPoster(), imageView);
        helper.setText(R.id.album_name, item.getLibName());
        helper.addOnClickListener(R.id.card_view);
    }

    public PrivateCircleAdapter(List<CloseCircleBean.ListBean> data) {
        super(R.layout.item_private_circle, data);
        this.data = data;
    }
}
