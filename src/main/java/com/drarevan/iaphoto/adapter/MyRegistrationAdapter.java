/*
 * Binds a list of MyActivityBean registrations onto item_activity rows. Each row shows the sponsor
 * name and a rounded logo, a rounded activity image, the title, the start-end time, the sign-up
 * count and the registration state. Taps on the row area and on the cancel button are registered
 * as child clicks. They reach whatever child-click listener is attached to the adapter, not the
 * item-click listener.
 */
package com.drarevan.iaphoto.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MyActivityBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class MyRegistrationAdapter extends BaseQuickAdapter<MyActivityBean, BaseViewHolder> {

    /**
     * This is the same list passed to the superclass. getItemCount reads its size, so it must not
     * be null.
     */
    List<MyActivityBean> data;

    public  MyRegistrationAdapter(List<MyActivityBean> data){
    super(R.layout.item_activity,data);
    this.data = data;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, MyActivityBean item) {
         holder.setText(R.id.t_store_name, item.getSponsor_name());
        ImageView imgSponsorLogo = (ImageView) holder.getView(R.id.img_store_avatar);
        ImageUtils.loadRoundImage(mContext,item.getSponsor_logo(),imgSponsorLogo );
        ImageView showpic = (ImageView) holder.getView(R.id.img_showplan);
        // The activity image is cropped with corners of a 50-pixel radius, separate from the
        // logo's rounding done by ImageUtils.
        Glide.with(mContext).load(item.getActivity_img()).apply(RequestOptions.bitmapTransform(new RoundedCorners(50))).into(showpic);
        holder.setText(R.id.t_title, item.getActivity_name());
        // Start and end values are joined with "-" exactly as the bean returns them, with no date
        // formatting.
        holder.setText(R.id.t_date, item.getActivity_start_time()+"-"+item.getActivity_end_time());
        holder.setText(R.id.t_location, item.getPart_num()+"人已报名");
        String part_status = "";
        // setGone(..., false) hides the cancel button for statuses 1 and 3, and setGone(..., true)
        // shows it for status 2. Any other value leaves it unchanged and t_state empty.
        if (item.getPart_status() == 1) {
            part_status = "报名中";
            holder.setGone(R.id.btn_cancel,false);

        } else if (item.getPart_status() == 2) {
            part_status = "已报名";
            holder.setGone(R.id.btn_cancel,true);
        } else if (item.getPart_status() == 3) {
            part_status = "已取消";
            holder.setGone(R.id.btn_cancel,false);
        }
        if (item.getActivity_status() == 0) {

        } else if (item.getActivity_status() == 1) {
        } else if (item.getActivity_status() == 2) {
        } else if (item.getActivity_status() == 3) {
        }
        holder.setText(R.id.t_state ,part_status);
        // Both ids are reported through the same child-click callback, so the handler must tell
        // them apart by the clicked view's id.
        holder.addOnClickListener(R.id.ll_activity);
        holder.addOnClickListener(R.id.btn_cancel);
    }
}
