/*
 * Binds each closed-circle album entry into an item_close_circle card, showing its photo count, a
 * cover image and the album name.
 */
package com.drarevan.iaphoto.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.CloseCircleBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class CloseCircleAdapter extends BaseQuickAdapter<CloseCircleBean.ListBean, BaseViewHolder> {

    private List<CloseCircleBean.ListBean> data;

    @Override
    protected void convert(BaseViewHolder helper, CloseCircleBean.ListBean item) {

        // The count gets the 张 suffix, e.g. 12 becomes "12张".
        helper.setText(R.id.t_photo_count, item.getPhotoCount() + "张");
        ImageView imageView = helper.getView(R.id.img_cover);
        // Uses the first recent photo as the cover when there is one.
        if (!item.getRecent3PhotoList().isEmpty()) {
            ImageUtils.loadCenterImage(mContext, item.getRecent3PhotoList().get(0), imageView);
        } else {
            // Holders are reused, so without this an album with no recent photos would keep the
            // previous cover.
            imageView.setImageDrawable(null);
        }
        helper.setText(R.id.album_name, item.getLibName());

        // Registering both views lets the adapter's child click listener receive taps on the card
        // or the cover.
        helper.addOnClickListener(R.id.card_view);
        helper.addOnClickListener(R.id.img_cover);

    }

    public CloseCircleAdapter(List<CloseCircleBean.ListBean> data) {
        super(R.layout.item_close_circle, data);
        this.data = data;
    }
}
