/*
 * Backs a ListView with a fastjson JSONArray of coupons, building a CouponModel per row on each
 * getView call. Each row shows name, description, face amount, spending limit, validity and a used
 * or expired state. The canGetCoupon flag picks between a claimable layout and item_coupon; when
 * set, the row also shows how many more copies can be claimed. Tapping that claim text hands the
 * row's model to handleGettingCoupon. setData replaces the array and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CouponModel;
import com.drarevan.iaphoto.utils.Block;

public class CouponListViewAdapter extends BaseAdapter {
    private JSONArray dataArr = new JSONArray();

    /**
     * Read at inflation and at every bind; since rows are reused, set it before the list first
     * draws so each row's layout matches what the bind expects.
     */
    public boolean canGetCoupon = false;
    /**
     * When null, taps on the claim text do nothing.
     */
    public Block handleGettingCoupon;

    private LayoutInflater mInflater;
    private Context mContext;

    //自定义的构造函数
    public CouponListViewAdapter(Context context, JSONArray arr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = arr;
    }

    public void setData(JSONArray arr) {
        this.dataArr = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The layout is fixed when a row is created; a reused convertView keeps whichever
            // layout it got then.
            convertView = mInflater.inflate(this.canGetCoupon?R.layout.listview_coupon_for_getting:R.layout.item_coupon, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JSONObject couponObj = dataArr.getJSONObject(i);
        final CouponModel model = new CouponModel(couponObj);

        viewHolder.txtName.setText(model.couponName);
        String desc = model.couponDescription;
        viewHolder.txtDesc.setText(desc);
        viewHolder.txtDesc.setTextSize(10);
        // The face amount is rounded to a whole number, so 19.5 shows "20" and 12.0 shows "12".
        viewHolder.txtAmount.setText(String.format("%.0f", model.faceAmount));

        // Limit, validity and image are reset before the conditional branches because a recycled
        // row would otherwise keep the previous coupon's values.
        viewHolder.txtLimit.setText("");
        viewHolder.txtValidTime.setText("");

        viewHolder.imgCouponBg.setImageResource(R.mipmap.img_coupon_bg);

        // A limit of 100 gives "满100可用"; zero or less leaves it blank.
        if(model.useAmountLimit > 0) {
            viewHolder.txtLimit.setText(String.format("满%.0f可用", model.useAmountLimit));
        }
        // Effective type 2 counts days from claiming, so 30 gives "...30天内有效". Any other type
        // shows only the part of effectiveEndTime before its first space.
        if(model.effectiveType != 2) {
            viewHolder.txtValidTime.setText(String.format("有效期至：%s", model.effectiveEndTime.split(" ")[0]));
        } else {
            viewHolder.txtValidTime.setText(String.format("有效期：自领用日期起%d天内有效", model.effectiveDays));
        }

        // Any status above 2 switches to the used background and overrides the limit text with
        // "已使用"; only status 4 relabels it "已过期".
        if (model.status > 2) {
            viewHolder.imgCouponBg.setImageResource(R.mipmap.img_coupon_used_bg);
            viewHolder.txtLimit.setText("已使用");
            if(model.status == 4) viewHolder.txtLimit.setText("已过期");
        }

        if (this.canGetCoupon) {
            // Remaining claims are personLimit minus vipReceiveCnt, so a limit of 3 with 1
            // received shows "可领取2张". At or above the limit it shows "领完了" with no background.
            if (model.vipReceiveCnt < model.personLimit) {
                viewHolder.txtGetting.setText(String.format("可领取%s张", (model.personLimit - model.vipReceiveCnt)));
                viewHolder.txtGetting.setTextColor(Color.parseColor("#F38363"));
                viewHolder.txtGetting.setBackground(mContext.getResources().getDrawable(R.drawable.border_getting_coupon));
            } else {
                viewHolder.txtGetting.setText("领完了");
                viewHolder.txtGetting.setTextColor(Color.parseColor("#A0A0A0"));
                viewHolder.txtGetting.setBackgroundResource(0);
            }
            // Set on every bind so the captured model is the one this recycled row now shows.
            viewHolder.txtGetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if(handleGettingCoupon == null) return;
                    handleGettingCoupon.callbackWithObject(model);
                }
            });
        }

        return convertView;
    }

    // 内部类，用于缓存控件
    static final class ViewHolder {
        @BindView(R.id.img_coupon_bg)
        ImageView imgCouponBg;

        @BindView(R.id.txt_amount)
        TextView txtAmount;

        @BindView(R.id.txt_limit)
        TextView txtLimit;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_description)
        TextView txtDesc;

        @BindView(R.id.txt_valid_time)
        TextView txtValidTime;

        @BindView(R.id.txt_getting)
        TextView txtGetting;

        public ViewHolder(View view) {
            // ButterKnife.bind finds CouponListViewAdapter$ViewHolder_ViewBinding by this class's
            // name and fills the fields.
            ButterKnife.bind(this, view);
        }
    }
}
