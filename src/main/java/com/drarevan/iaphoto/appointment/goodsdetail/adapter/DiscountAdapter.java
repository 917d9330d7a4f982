/*
 * Binds each coupon item to a list row: convert sets the left amount block's width from the screen
 * width. It then fills the amount text, the type name, the usable-scope label and the expiry text
 * from the item's coup_type, use_type and is_permanent codes. Each row is filled from its own item
 * alone, with no state kept between rows.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 可用优惠券adapter
 */

public class DiscountAdapter extends BaseQuickAdapter<ProdCouponBean, BaseViewHolder> {
    public DiscountAdapter(int layoutResId, @Nullable List<ProdCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdCouponBean item) {
        // Casting mContext to Activity means this adapter must be built with an Activity context;
        // any other context type throws ClassCastException on the first bind.
        DisplayMetrics displayMetrics = ToolUtils.getMetric((Activity) mContext);
        RelativeLayout rl_discount_reduce = helper.getView(R.id.rl_discount_reduce);
        ViewGroup.LayoutParams linearParams = rl_discount_reduce.getLayoutParams();
        // The block gets 36% of the screen width less 26dp. On a 1080px screen at density 3, 26dp
        // is 78px, so (1080 - 78) * 0.36 = 360.72, truncated to 360px.
        int widthpx = displayMetrics.widthPixels - BannerUtils.dp2px(26);
        linearParams.width = (int) (widthpx * 0.36);
        rl_discount_reduce.setLayoutParams(linearParams);
        TextView tv_discount_full = helper.getView(R.id.tv_discount_full);
        TextView tv_discount_sub = helper.getView(R.id.tv_discount_sub);
        // For a coup_type other than 1, 2 or 3 the name stays empty and neither amount view is
        // set.
        String ruleType="";
        // Type 1 shows the spend threshold line and a yuan amount with a small currency sign.
        // Types 2 and 3 hide the threshold line and show a count followed by a small unit
        // character.
        if (item.getCoup_type() == 1) {
            tv_discount_full.setVisibility(View.VISIBLE);
            ruleType="满减劵";
            tv_discount_full.setText("满" + item.getCoup_lines() + "可用");
            tv_discount_sub.setText(Html.fromHtml("<small>¥ </small><big>" + item.getCoup_subtract_lines() + "</big>"));
        } else if (item.getCoup_type() == 2) {
            ruleType="精修劵";
            tv_discount_full.setVisibility(View.GONE);
            tv_discount_sub.setText(Html.fromHtml("</font><big>" + item.getTruing_num() + "</big><small><samll>张</small></small></font>"));
        } else if (item.getCoup_type() == 3) {
            ruleType="服务劵";
            tv_discount_full.setVisibility(View.GONE);
            tv_discount_sub.setText(Html.fromHtml("<big>" + item.getService_num() + "</big><small><samll>套<small/></small>"));
        }
        // A use_type outside 0 to 3 leaves the scope label blank.
        String useRange="";
        if (item.getUse_type() == 0) {
            useRange="全平台套餐可使用";
        } else if (item.getUse_type() == 1) {
            useRange="当前风格下套餐可使用";
        } else if (item.getUse_type() == 2) {
            useRange="仅当前套餐可使用";
        }else if (item.getUse_type() == 3) {
            useRange="仅当前商家套餐可使用";
        }
        helper.setText(R.id.tv_discount_name, ruleType)
                .setText(R.id.tv_discount_type, useRange);
        // Only the value 1 counts as permanent; any other value shows end_time exactly as
        // received, after the prefix.
        if (item.getIs_permanent() == 1) {
            helper.setText(R.id.tv_discount_endTime, "永久有效");
        } else {
            helper.setText(R.id.tv_discount_endTime, "有效期至" + item.getEnd_time());
        }
    }
}
