/*
 * Binds each picture order in the list to an item_tobepaid row. Each row shows the store name and
 * logo, the product image, a status label and button text chosen from the order status code, and
 * the shoot time and price laid out by order type. A badge chosen by shoot_auth_type completes the
 * row. Rows are recycled, so convert first puts back the defaults it may change, such as button
 * visibility and label colours, before it applies the order's values. resetTextColor keeps each
 * label's first colour in a view tag for this. Taps on the action button, and on the whole row for
 * status 1, are reported through the base adapter's child-click callback.
 */
package com.drarevan.iaphoto.adapter.pictureorder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.OrderListBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.List;

public class MyPicOrderAdapter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {
    /**
     * Keeps the same list reference that the constructor passes to the base adapter, so
     * getItemCount follows whatever the caller does to that list.
     */
    List<OrderListBean.ListBean> data;

    public MyPicOrderAdapter(List<OrderListBean.ListBean> data) {
        super(R.layout.item_tobepaid, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.ListBean orderBean) {
        orderBean.getOrder_no();
        holder.setText(R.id.t_store_name, orderBean.getStore_name());

        // Shows the pay button on every bind; in this adapter's setGone, true means visible and
        // false means GONE. A recycled row that status 1 hid would otherwise stay without a
        // button.
        holder.setGone(R.id.btn_pay, true);
        // Gives the state label back its original colour first, because the cancelled branches
        // grey it and a recycled row would keep the grey.
        resetTextColor(holder, R.id.t_state);
        if (orderBean.getOrder_status() == 0) { //待支付
            holder.setText(R.id.btn_pay, "去支付");
            holder.setText(R.id.t_state,"待支付");
        }
        else if(orderBean.getOrder_status()== 1){ //待拍摄
            // Status 1 has no action button, so the whole ll_pic_order row is registered as a
            // child-click target instead.
            holder.setGone(R.id.btn_pay,false);
            holder.addOnClickListener(R.id.ll_pic_order);
            holder.setText(R.id.t_state,"待拍摄");
        }
        else if(orderBean.getOrder_status()== 3){ //待评价
            holder.setText(R.id.btn_pay, "去评价");
            holder.setText(R.id.t_state,"待评价");
        }
        else if(orderBean.getOrder_status()==4){ //已完成
            holder.setText(R.id.btn_pay,"再来一单");
            holder.setText(R.id.t_state,"已完成");
        }
        else if(orderBean.getOrder_status()==10){ //已取消
            // Codes 10, 11, 12 and 13 all bind the same way: a grey state label, a reorder button
            // and the same cancelled text.
            holder.setTextColor(R.id.t_state, mContext.getResources().getColor(R.color.hint_color));
            holder.setText(R.id.btn_pay,"重新订购");
            holder.setText(R.id.t_state,"已取消");
        }
        else if(orderBean.getOrder_status()==11){ //已取消
            holder.setTextColor(R.id.t_state, mContext.getResources().getColor(R.color.hint_color));
            holder.setText(R.id.btn_pay,"重新订购");
            holder.setText(R.id.t_state,"已取消");
        }
        else if(orderBean.getOrder_status()==12){ //已取消
            holder.setTextColor(R.id.t_state, mContext.getResources().getColor(R.color.hint_color));
            holder.setText(R.id.btn_pay,"重新订购");
            holder.setText(R.id.t_state,"已取消");
        }
        else if(orderBean.getOrder_status()==13){ //已取消
            holder.setTextColor(R.id.t_state, mContext.getResources().getColor(R.color.hint_color));
            holder.setText(R.id.btn_pay,"重新订购");
            holder.setText(R.id.t_state,"已取消");
        }

        else{
            // Any other code, for example 2, leaves the state label blank.
            holder.setText(R.id.t_state,"");
        }

        RCImageView img_store_avatar=holder.getView(R.id.img_store_avatar);
        ImageUtils.loadRoundImage(mContext,orderBean.getStore_logo(),img_store_avatar);


        RCImageView img_showplan=(RCImageView)holder.getView(R.id.img_showplan);
        ImageUtils.loadImage(mContext,orderBean.getProd_show_img(),img_showplan);

        // Type 1 shows the price, shijian and riqi views and puts the duration in t_time; type 2
        // hides them and uses t_time for the price.
        if (orderBean.getOrder_type()==1){
            holder.setGone(R.id.t_price, true);
            holder.setGone(R.id.shijian, true);
            holder.setGone(R.id.riqi, true);
            // Undoes the coin colour that a type 2 bind may have left on t_time in this recycled
            // row.
            resetTextColor(holder, R.id.t_time);

            // For example, start "09:00", end "11:00" and a shoot time of 2 give a time range of
            // "09:00-11:00" after the date and a t_time of "2小时".
            holder.setText(R.id.t_date, orderBean.getShoot_date()+" "+ orderBean.getShoot_start_time()+"-"+ orderBean.getShoot_end_time());
            holder.setText(R.id.t_time, orderBean.getShoot_time()+"小时");
            holder.setText(R.id.t_price,"￥"+orderBean.getOrder_price());
        }else if (orderBean.getOrder_type()==2){

            holder.setGone(R.id.t_price,false);
            holder.setGone(R.id.shijian,false);
            holder.setGone(R.id.riqi,false);

            // t_time, which type 1 uses for the duration, here carries the price in the coin
            // colour.
            holder.setText(R.id.t_time, "￥"+orderBean.getOrder_price());
            holder.setTextColor(R.id.t_time, mContext.getResources().getColor(R.color.coin_color));

        }

        int shoot_auth_type=orderBean.getShoot_auth_type();

        // Auth type 1 picks the photographer badge and 2 the store badge.
        if (shoot_auth_type==1){ //摄影师
            holder.setImageResource(R.id.btn_cert,R.mipmap.v_photographer);
        }else if (shoot_auth_type==2){ //门店
            holder.setImageResource(R.id.btn_cert,R.mipmap.v_store);
        }

        // Registered on every bind so that the pay button's taps reach the adapter's child-click
        // listener, whatever the status.
        holder.addOnClickListener(R.id.btn_pay);
    }

    /**
     * On the first call for a view, it saves the view's current ColorStateList in a tag keyed by
     * the view id. On later calls it restores that saved colour. The first colour seen therefore
     * counts as the default, so this must run before the view is given any other colour.
     */
    private void resetTextColor(BaseViewHolder holder, int viewId) {
        TextView view = holder.getView(viewId);
        Object saved = view.getTag(viewId);
        if (saved == null) {
            view.setTag(viewId, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) saved);
        }
    }

    /**
     * Counts only the bound orders, so any header, footer or load-more rows the base class would
     * add are not counted.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }
}
