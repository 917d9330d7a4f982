/*
 * Shows a strip of portfolio photos where the first row is always drawn as an add tile with a
 * fixed image, whatever bean sits at that position. Every other row shows its photo and a usage
 * badge: "待使用" (pending use) when unused, the page number when used once, or the use count
 * otherwise. Taps on the image are reported through the adapter's child-click listener.
 */
package com.drarevan.iaphoto.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.PortfolioInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class BottomPhotoAdapter extends BaseQuickAdapter<PortfolioInfoBean.PhotoListBean, BaseViewHolder> {
    List<PortfolioInfoBean.PhotoListBean> data;

    public BottomPhotoAdapter(List<PortfolioInfoBean.PhotoListBean> data) {
        super(R.layout.item_new_choose_photo,data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PortfolioInfoBean.PhotoListBean item) {
        // The layout position decides the add tile, so it follows the first row rather than any
        // particular bean.
        int pos = viewHolder.getLayoutPosition();
        ImageView imageView = viewHolder.getView(R.id.img);
        if (pos == 0) {
            viewHolder.setVisible(R.id.image_add, true);
            viewHolder.setVisible(R.id.t_usage_count, false);
            ImageUtils.loadImage(mContext, R.mipmap.photo_back, imageView);
        }else {
            viewHolder.setVisible(R.id.image_add, false);
            viewHolder.setVisible(R.id.t_usage_count, true);
            ImageUtils.loadImage(mContext, item.getUrl(), imageView);
            int count = item.getCurr_use_count();
            // A count of exactly 1 shows the page that uses the photo. Higher counts show how many
            // times it is used.
            if (count == 0) {
                viewHolder.setText(R.id.t_usage_count, "待使用");
                viewHolder.setBackgroundColor(R.id.t_usage_count, Color.TRANSPARENT);
            }else if(count == 1){
                viewHolder.setText(R.id.t_usage_count, "第" +item.getUse_page_index().intValue()+ "页");
                viewHolder.setBackgroundColor(R.id.t_usage_count,mContext.getResources().getColor(R.color.coin_color));
            }else {
                viewHolder.setText(R.id.t_usage_count, "已使用"+count+"次");
                viewHolder.setBackgroundColor(R.id.t_usage_count,mContext.getResources().getColor(R.color.coin_color));
            }
        }
        // Registers the image for child-click callbacks, so the add tile and the photos are both
        // handled by the adapter's child-click listener.
        viewHolder.addOnClickListener(R.id.img);
    }
}
