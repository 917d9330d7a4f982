/*
 * Lists favourite stores or photographers, each with a thumbnail avatar, name, certification label
 * and a read-only star rating. The rating is parsed from a string grade and rounded to whole
 * stars. Taps on the store row and on the unfavourite button are only registered as child-click
 * targets for the hosting screen. The row count comes from the list kept at construction.
 */
package com.drarevan.iaphoto.adapter.favorites;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.FavoriteStoreBean;
import com.drarevan.iaphoto.utils.HelperUtils;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<FavoriteStoreBean.ListBean, BaseViewHolder> {

    List<FavoriteStoreBean.ListBean> data;

    public StoreAdapter(List<FavoriteStoreBean.ListBean> data) {
        super(R.layout.item_store, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteStoreBean.ListBean storeBean) {
        RCImageView avatar = helper.getView(R.id.img_store_avatar);
        // Requests a 180 by 180 thumbnail through HelperUtils; the avatar placeholder covers both
        // loading and failure.
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(storeBean.getStore_logo(), 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(avatar);
        helper.setText(R.id.t_store_name, storeBean.getStore_name());
        int status = storeBean.getShoot_auth_status();
        // Status 1 reads "认证摄影师" (certified photographer), status 2 reads "认证店铺" (certified
        // store), and any other value clears the label.
        helper.setText(R.id.t_cert_status,
                status == 1 ? "认证摄影师" :
                        status == 2 ? "认证店铺" : "");
        BaseRatingBar ratingBar = helper.getView(R.id.ratingbar);
        // The grade string must be numeric: null throws NullPointerException and text throws
        // NumberFormatException. It rounds half up, so "4.5" becomes 5 stars and "4.4" becomes 4.
        ratingBar.setRating(Math.round(Float.parseFloat(storeBean.getShoot_grade())));
        // Turning off click and scroll stops the user from changing the displayed rating.
        ratingBar.setClickable(false);
        ratingBar.setScrollable(false);
        helper.addOnClickListener(R.id.ll_store);
        helper.addOnClickListener(R.id.btn_unfavirite);

    }

    /**
     * 需要重写的方法,告诉系统需要的item的数量.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }
}
