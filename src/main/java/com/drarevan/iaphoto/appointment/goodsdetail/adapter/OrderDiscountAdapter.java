/*
 * Renders each unused coupon as a card. First it sizes the amount block to 36% of the screen width
 * minus 26dp. It then fills the amount text according to the coupon type, styles the whole card as
 * usable or greyed out depending on the string set through setDiscountType, and finally writes the
 * usage-scope and expiry labels.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class OrderDiscountAdapter extends BaseQuickAdapter<OrderDiscountBean.NouseListBean, BaseViewHolder> {

	private Context context;
	private String type;

	/**
	 * type starts null, so every card renders as unusable until setDiscountType("available") is
	 * called and the list rebinds.
	 */
	public OrderDiscountAdapter(Context context, int layoutResId, List<OrderDiscountBean.NouseListBean> data) {
		super(layoutResId, data);
		this.context = context;
	}

	public void setDiscountType(String type) {
		this.type = type;
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderDiscountBean.NouseListBean bean) {

		RelativeLayout layout = helper.getView(R.id.rl_discount_layout);

		// Casts the adapter's context to Activity, so the list must live in an Activity or this
		// throws ClassCastException.
		DisplayMetrics metrics = ToolUtils.getMetric((Activity) mContext);
		RelativeLayout reduceLayout = helper.getView(R.id.rl_discount_reduce);
		ViewGroup.LayoutParams lp = reduceLayout.getLayoutParams();
		// Example: a 1080 px wide screen at density 3 gives a 78 px pad and a width of 1002, so
		// the amount block is (int) 360.72 = 360 px.
		int pad = BannerUtils.dp2px(26);
		int width = metrics.widthPixels - pad;
		lp.width = (int) (width * 0.36);
		reduceLayout.setLayoutParams(lp);

		TextView fullText = helper.getView(R.id.tv_discount_full);
		TextView subText = helper.getView(R.id.tv_discount_sub);

		String typeText = "";
		//优惠卷类型（1满减 2精修券 3服务券）
		if (bean.getCoup_type() == 1) {
			// Type 1 is a spend-threshold discount, so it shows the threshold line and a yuan
			// amount.
			fullText.setVisibility(View.VISIBLE);
			fullText.setText("满" + bean.getCoup_lines() + "可用");

			subText.setText(Html.fromHtml("<small>¥</small><big>" + bean.getCoup_subtract_lines() + "</big>"));
			typeText = "满减劵";
		} else if (bean.getCoup_type() == 2) {
			// Types 2 and 3 hide the threshold line and show a count with its unit instead of a
			// money amount. Any other type value leaves the type label empty and keeps the
			// recycled view's old amount text.
			fullText.setVisibility(View.GONE);

			subText.setText(Html.fromHtml("</font><big>" + bean.getTruing_num() + "</big><small><samll>张</small></small></font>"));
			typeText = "精修劵";
		} else if (bean.getCoup_type() == 3) {
			fullText.setVisibility(View.GONE);

			subText.setText(Html.fromHtml("<big>" + bean.getService_num() + "</big><small><samll>套<small/></small>"));
			typeText = "服务劵";
		}

		// Comparing the literal against type is null-safe, and any value other than "available"
		// yields the greyed, non-clickable card.
		if ("available".equals(type)) {
			layout.setClickable(true);
			layout.setBackground(context.getResources().getDrawable(R.mipmap.discount_bg));
			fullText.setTextColor(context.getResources().getColor(R.color.CS_FFA639));
			subText.setTextColor(context.getResources().getColor(R.color.CS_FFA639));
		} else {
			layout.setClickable(false);
			layout.setBackground(context.getResources().getDrawable(R.mipmap.dis_discount_bg));
			fullText.setTextColor(context.getResources().getColor(R.color.CS_999999));
			subText.setTextColor(context.getResources().getColor(R.color.CS_999999));
			// This text is visible only for type-1 coupons, because types 2 and 3 have already
			// hidden this view.
			fullText.setText("不可使用");
		}

		// A use_type outside 0 to 3 leaves the scope label empty.
		String use_type_text = "";
		//适用范围（0全平台套餐可使用 1仅当前风格下套餐可使用 2仅当前套餐可使用 3 仅当前商家套餐可使用）
		if (bean.getUse_type() == 0) {
			use_type_text = "全平台套餐可使用";
		} else if (bean.getUse_type() == 1) {
			use_type_text = "仅当前风格下套餐可使用";
		} else if (bean.getUse_type() == 2) {
			use_type_text = "仅当前套餐可使用";
		} else if (bean.getUse_type() == 3) {
			use_type_text = "仅当前商家套餐可使用";
		}

		helper.setText(R.id.tv_discount_name, typeText)
				.setText(R.id.tv_discount_type, use_type_text);

		// Only is_permanent == 1 counts as permanent; any other value shows the end time as the
		// coupon returns it.
		if (bean.getIs_permanent() == 1) {
			helper.setText(R.id.tv_discount_endTime, "永久有效");
		} else {
			helper.setText(R.id.tv_discount_endTime, "有效期至" + bean.getEnd_time());
		}
	}
}
