/*
 * Renders OrderDiscountBean.NouseListBean coupons through BaseQuickAdapter with the item_coupon
 * layout. convert first restores the row's original background and default text sizes. It then
 * fills name, amount and limit from coup_type, and description and validity text from is_permanent
 * and use_type. Use type 4, reached only for non-permanent coupons, overwrites most fields with
 * the coupon's own name, price, description and spending threshold. It also swaps in an expired or
 * active background.
 */
package com.drarevan.iaphoto.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<OrderDiscountBean.NouseListBean, BaseViewHolder> {

    /**
     * Same list given to the base class; getItemCount reads it directly.
     */
    List<OrderDiscountBean.NouseListBean> data;

    public CouponAdapter(List<OrderDiscountBean.NouseListBean> data) {
        super(R.layout.item_coupon, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDiscountBean.NouseListBean item) {
        int coup_type = item.getCoup_type();

        // Keep the layout's own background on first bind and put it back on every bind, because
        // use_type 4 replaces it and rows are recycled.
        View couponBg = helper.getView(R.id.img_coupon_bg);
        // The background is wrapped in an array so the tag is non-null even when the original
        // background is null, which makes the save a one-time step per view.
        if (couponBg.getTag(R.id.img_coupon_bg) == null) {
            couponBg.setTag(R.id.img_coupon_bg, new Object[]{couponBg.getBackground()});
        }
        couponBg.setBackgroundDrawable((Drawable) ((Object[]) couponBg.getTag(R.id.img_coupon_bg))[0]);

        TextView amountView = helper.getView(R.id.txt_amount);
        // Sizes are reset on each bind because the fallback coup_type branch sets 40 and use_type
        // 4 shrinks the description. Either change would otherwise carry over into a recycled row.
        amountView.setTextSize(25f);
        if(coup_type == 1){
            helper.setText(R.id.txt_name, "满减券");
            amountView.setText("￥" + item.getCoup_subtract_lines());
            // In this BaseViewHolder, setGone's flag means visible: true shows txt_limit, false
            // hides it.
            helper.setGone(R.id.txt_limit, true);
            helper.setText(R.id.txt_limit, item.getCoup_name());
        } else if (coup_type == 2){
            helper.setText(R.id.txt_name, "精修券");
            amountView.setText(item.getTruing_num() + "张");
            helper.setGone(R.id.txt_limit, false);
        } else if (coup_type == 3){
            helper.setText(R.id.txt_name, "服务券");
            amountView.setText(item.getService_num() + "套");
            helper.setGone(R.id.txt_limit, false);
        } else {
            // Any other coup_type only enlarges the amount. Name, amount and limit keep whatever
            // the layout or a previous bind left, unless use_type 4 below sets them.
            amountView.setTextSize(40f);
        }

        int use_type = item.getUse_type();
        TextView txt_description = helper.getView(R.id.txt_description);
        txt_description.setTextSize(14);
        // An is_permanent of 1 pairs "永久有效" with the matching scope text; a use_type outside 0 to
        // 3 leaves description and validity untouched here.
        if(item.getIs_permanent()==1){
            if (use_type == 0) {
                txt_description.setText("全平台套餐可使用");
                helper.setText(R.id.txt_valid_time, "永久有效");
            } else if (use_type == 1) {
                txt_description.setText("当前风格下套餐可使用");
                helper.setText(R.id.txt_valid_time, "永久有效");
            } else if (use_type == 2) {
                txt_description.setText("仅当前套餐可使用");
                helper.setText(R.id.txt_valid_time, "永久有效");
            } else if (use_type == 3) {
                txt_description.setText("仅当前商家套餐可使用");
                helper.setText(R.id.txt_valid_time, "永久有效");
            }
        }else{
            if (use_type == 0) {
                helper.setText(R.id.txt_description, "全平台套餐可使用");
                helper.setText(R.id.txt_valid_time, "有效期至" + item.getEnd_time());
            } else if (use_type == 1) {
                helper.setText(R.id.txt_description, "当前风格下套餐可使用");
                helper.setText(R.id.txt_valid_time, "有效期至" + item.getEnd_time());
            } else if (use_type == 2) {
                helper.setText(R.id.txt_description, "仅当前套餐可使用");
                helper.setText(R.id.txt_valid_time, "有效期至" + item.getEnd_time());
            } else if (use_type == 3) {
                helper.setText(R.id.txt_description, "仅当前商家套餐可使用");
                helper.setText(R.id.txt_valid_time, "有效期至" + item.getEnd_time());
            } else if (use_type == 4) {
                // An isExpired string other than "true" or "false" keeps the restored original
                // background.
                if(item.getIsExpired().equals("true")){
                    helper.setBackgroundRes(R.id.img_coupon_bg, R.mipmap.coupon);
                }else if (item.getIsExpired().equals("false")){
                    helper.setBackgroundRes(R.id.img_coupon_bg, R.mipmap.dis_discount_bg);
                }

                txt_description.setTextSize(10f);
                txt_description.setText(item.getDesc());
                helper.setText(R.id.txt_name, item.getCoup_name());
                helper.setText(R.id.txt_amount, item.getPrice());
                helper.setGone(R.id.txt_limit, true);
                helper.setText(R.id.txt_limit, "满" + item.getUseAmountLimit() + "可用");
                // Only the text before the first space of end_time is shown, so a value "A B"
                // displays as "有效期至A".
                helper.setText(R.id.txt_valid_time, "有效期至" + item.getEnd_time().split(" ")[0]);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the coupons in the list passed to the constructor.
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Each position doubles as its item id.
        return position;
    }
}
