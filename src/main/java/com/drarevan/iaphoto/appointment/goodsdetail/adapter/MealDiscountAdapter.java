/*
 * Shows a single coupon section with one row for platform coupons and one for store coupons, as a
 * vlayout section adapter. setCouponList stores the list and triggers a rebind. onBindViewHolder
 * walks the list, fills and reveals the row matching each coupon's role, and shows the divider
 * only when both rows are visible. When a listener has been set before binding, both rows share
 * it. Each holder's constructor writes its ButterKnife unbinder into this adapter, and
 * closeButterKnife releases that unbinder.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;

import java.util.List;

public class MealDiscountAdapter extends DelegateAdapter.Adapter<MealDiscountAdapter.MealDiscountViewHolder> {

    private Context context;
    /**
     * Stays null when the context-only constructor is used, in which case onCreateLayoutHelper
     * returns null.
     */
    private LayoutHelper layoutHelper;
    private List<ProdCouponBean> couponBeanList;
    private View.OnClickListener listener;
    /**
     * Holds only the unbinder of the most recently created holder, because each holder constructor
     * overwrites it.
     */
    private Unbinder unbinder;

    public MealDiscountAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public MealDiscountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MealDiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealDiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mealdiscount_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MealDiscountViewHolder holder, int position) {
        // With a null or empty list nothing is touched, so the rows keep whatever state the layout
        // or an earlier bind left them in.
        if (couponBeanList != null && couponBeanList.size() > 0) {
            int a = 1;
            // Later coupons of the same role overwrite earlier ones. For example, with two role-1
            // coupons, the second one's name and count are what the platform row shows. Rows are
            // only ever made visible here, never hidden again.
            for (int i = 0; i < couponBeanList.size(); i++) {
                ProdCouponBean bean = couponBeanList.get(i);
                //平台优惠卷
                if (bean.getCoupon_ins_role() == 1) {
                    holder.platLayout.setVisibility(View.VISIBLE);
                    holder.mPlatTitle.setText(bean.getCoup_name());
                    holder.mPlatSum.setText(bean.getCoupon_num() + "人已领取");
                } else if (bean.getCoupon_ins_role() == 2) {
                    //店铺优惠卷
                    holder.storeLayout.setVisibility(View.VISIBLE);
                    holder.mStoreTitle.setText(bean.getCoup_name());
                    holder.mStoreSum.setText(bean.getCoupon_num() + "人已领取");
                } else {
                    // Coupons whose role is neither 1 nor 2 are skipped and change no view.
                    continue;
                }
                a++;
            }

            // Checks the rows after the loop so the divider appears only between two shown rows,
            // not under a lone row.
            if (holder.platLayout.getVisibility() == View.VISIBLE && holder.storeLayout.getVisibility() == View.VISIBLE) {
                holder.mLine.setVisibility(View.VISIBLE);
            }

            // Html.fromHtml turns the u tag into underlined link-style text for the claim prompt
            // on both rows.
            holder.platDraw.setText(Html.fromHtml("<u>立即领取>></u>"));
            holder.storeDraw.setText(Html.fromHtml("<u>立即领取>></u>"));

            // Both rows get the same listener, so the listener has to tell them apart by the
            // clicked view. A listener set after binding takes effect only at the next bind.
            if (listener != null) {
                holder.platLayout.setOnClickListener(listener);
                holder.storeLayout.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, whatever the list holds.
        return 1;
    }

    public void setCouponList(List<ProdCouponBean> couponBeanList) {
        this.couponBeanList = couponBeanList;
        // Forces onBindViewHolder to run again so the new coupons replace what is shown.
        notifyDataSetChanged();
    }

    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        // Does not trigger a rebind; the listener is attached the next time the row binds.
        this.listener = listener;

    }

    /**
     * Releases only the last holder's bindings. The unbinder is not cleared afterwards, so a
     * second call reaches the binding's already-cleared check and throws.
     */
    public void closeButterKnife() {
        if (unbinder != null)
            unbinder.unbind();;
    }

    class MealDiscountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mealDiscount_platDraw)
        TextView platDraw;
        @BindView(R.id.tv_mealDiscount_storeDraw)
        TextView storeDraw;
        @BindView(R.id.rl_mealDiscount_platLayout)
        RelativeLayout platLayout;
        @BindView(R.id.rl_mealDiscount_storeLayout)
        RelativeLayout storeLayout;
        @BindView(R.id.tv_mealDiscount_storeTitle)
        TextView mStoreTitle;
        @BindView(R.id.tv_mealDiscount_platTitle)
        TextView mPlatTitle;
        @BindView(R.id.tv_mealDiscount_platSum)
        TextView mPlatSum;
        @BindView(R.id.tv_mealDiscount_storeSum)
        TextView mStoreSum;
        @BindView(R.id.vw_mealDiscount_line)
        View mLine;

        public MealDiscountViewHolder(View itemView) {
            super(itemView);
            // The holder is an inner class, so it can write the returned unbinder into the
            // enclosing adapter's field.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }
}
