/*
 * Shows a store's shooting schedule: one request by storeid fills scheduleBeans, each day becomes
 * a tab, and selecting a tab copies that day's slots into timeBeans for a three-column grid. The
 * tab listener is attached before getSchedule is called, so the tab selected when the first tab is
 * added already fills the grid. Each reply clears the old days and tabs first, and an empty or
 * null reply leaves no tabs and shows the empty text.
 */
package com.drarevan.iaphoto.activity2.agreephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.agreephoto.PhotoScheduleAdapter;
import com.drarevan.iaphoto.appointment.bean.ScheduleBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * @function 摄影师档期: one tab per day, the day's time slots below it.
 */
public class PhotoScheduleActivity extends BaseActivity {
    private TabLayout tl_schedule_date;
    private TextView t_schedule_empty;

    private String storeid;
    /**
     * Index i is tab i, since tabs are added in list order.
     */
    private List<ScheduleBean> scheduleBeans = new ArrayList<>();
    // The adapter counts this list, so it is refilled in place for each day.
    private List<ScheduleBean.OrderInfoBean> timeBeans = new ArrayList<>();
    private PhotoScheduleAdapter scheduleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_schedule;
    }

    @Override
    protected void initData() {
        storeid = getIntent().getStringExtra("storeid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("档期");
        tl_schedule_date = findViewById(R.id.tl_schedule_date);
        t_schedule_empty = findViewById(R.id.t_schedule_empty);
        RecyclerView rv_schedule_time = findViewById(R.id.rv_schedule_time);
        rv_schedule_time.setLayoutManager(new GridLayoutManager(mContext, 3));
        scheduleAdapter = new PhotoScheduleAdapter(timeBeans);
        rv_schedule_time.setAdapter(scheduleAdapter);

        // Only selection matters; a reselected tab already shows its slots.
        tl_schedule_date.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showDay(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getSchedule();
    }

    /**
     * 获取档期
     */
    private void getSchedule() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", storeid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.SHOOT_SCHEDULE);
        RequestUtil.getSchedule(mContext, requestBody, new SubscriberObserver<List<ScheduleBean>>(mContext) {
            @Override
            public void onSuccess(List<ScheduleBean> beans, String msg) {
                // Old days and tabs go first so a repeated load replaces rather than appends.
                scheduleBeans.clear();
                tl_schedule_date.removeAllTabs();
                if (beans != null) {
                    scheduleBeans.addAll(beans);
                }
                // Adding the first tab selects it, which shows its slots.
                for (ScheduleBean bean : scheduleBeans) {
                    tl_schedule_date.addTab(tl_schedule_date.newTab().setText(bean.getOrder_date()));
                }
                // Shown only when the reply had no days.
                t_schedule_empty.setVisibility(scheduleBeans.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * Checks the index and a null slot list; either way the grid is cleared and redrawn, so a bad
     * position shows no slots. Example: position 1 with 2 days shows the second day's slots.
     */
    private void showDay(int position) {
        timeBeans.clear();
        if (position >= 0 && position < scheduleBeans.size() && scheduleBeans.get(position).getOrder_info() != null) {
            timeBeans.addAll(scheduleBeans.get(position).getOrder_info());
        }
        // A full redraw, since the list's contents changed under the adapter.
        scheduleAdapter.notifyDataSetChanged();
    }
}
