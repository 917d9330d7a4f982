/*
 * Shows one row per schedule slot, with its time and a status label. Both are coloured by the
 * slot's order status code. Code "1" means bookable, "2" means not bookable and "0" means rest,
 * and each has its own colour resource. getItemCount reads the list kept from construction.
 */
package com.drarevan.iaphoto.adapter.agreephoto;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ScheduleBean;

import java.util.List;

public class PhotoScheduleAdapter extends BaseQuickAdapter<ScheduleBean.OrderInfoBean, BaseViewHolder> {
    List<ScheduleBean.OrderInfoBean> data;
    private JSONArray dataArr;
    public  PhotoScheduleAdapter(List<ScheduleBean.OrderInfoBean> data) {
        super(R.layout.item_schedule, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean.OrderInfoBean photoScheduleBean) {
//判断预约时间状态
        if (photoScheduleBean.getOrder_status().equals("1")) {
        helper.setText(R.id.schedule_time, photoScheduleBean.getOrder_time());
                helper.setTextColor(R.id.schedule_time,mContext.getResources().getColor(R.color.coin_color));
                // 可预约 means "bookable"; the time and label share the coin_color.
                helper.setText(R.id.schedule_status, "可预约");
                helper.setTextColor(R.id.schedule_status, mContext.getResources().getColor(R.color.coin_color));
                } else if (photoScheduleBean.getOrder_status().equals("2")) {
        helper.setText(R.id.schedule_time, photoScheduleBean.getOrder_time());
                helper.setTextColor(R.id.schedule_time,mContext.getResources().getColor(R.color.hint_color));
                // 不可预约 means "not bookable", shown in the hint colour.
                helper.setText(R.id.schedule_status, "不可预约");
                helper.setTextColor(R.id.schedule_status, mContext.getResources().getColor(R.color.hint_color));
                } else if (photoScheduleBean.getOrder_status().equals("0")) {
        helper.setText(R.id.schedule_time, photoScheduleBean.getOrder_time());
                helper.setTextColor(R.id.schedule_time,mContext.getResources().getColor(R.color.schedule_blue));
                // 休息 means "rest", shown in schedule_blue.
                helper.setText(R.id.schedule_status,"休息");
                helper.setTextColor(R.id.schedule_status, mContext.getResources().getColor(R.color.schedule_blue));
                }
                }

    /**
     * 需要重写的方法,告诉系统需要的item的数量.
     */
    @Override
    public int getItemCount() {

        // The list must have been non-null at construction, or this throws.
        return data.size();
    }
}
