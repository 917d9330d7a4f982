/*
 * Binds each ActivityInfoBean to one item_close_circle card. The activity address goes into the
 * t_photo_count text, the cover is loaded into img_cover through ImageUtils, and the name goes
 * into album_name. Taps on card_view_close are registered as child clicks, so the list's
 * child-click listener receives them.
 */
package com.drarevan.iaphoto.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class ActivityCircleAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {
    private List<ActivityInfoBean> data;

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
        helper.setText(R.id.t_photo_count, item.getActivity_addr());
        ImageView img_cover = helper.getView(R.id.img_cover);
        ImageUtils.loadCenterImage(mContext, item.getActivity_img(), img_cover);
        helper.setText(R.id.album_name, item.getActivity_name());
        // Registers card_view_close for BaseQuickAdapter's child-click callback. Without this line
        // the close button's taps never reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.card_view_close);

    }
    public ActivityCircleAdapter(List<ActivityInfoBean> data) {
        super(R.layout.item_close_circle, data);
        this.data = data;
    }
}
