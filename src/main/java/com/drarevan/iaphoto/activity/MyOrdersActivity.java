/*
 * Hosts five order-list fragments behind five radio tabs and shows one at a time. initData reads
 * the starting tab from the intent and builds the fragments in tab order, each with an order-type
 * filter except the last; initView wires each tab to fragmentActive. Every onResume re-shows
 * currentTab and registers for EventBus. A MSG_EVENT_PAYMENT_SUCCESS, which MyOrderDetailActivity
 * posts after cancelling or confirming, flags four of the fragments for reload.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.MyOrdersFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrdersActivity extends BaseActivity {

    /**
     * The order of these ids must match the order in which initData adds fragments, since both are
     * indexed by the same tab position.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4})
    List<RadioButton> radioButtons;

    private FragmentManager fm;    //片段管理器
    private FragmentTransaction transaction;    //操作动作
    private MyOrdersFragment fragmentWaitPay, fragmentWaitDelivery, fragmentWaitReceive, fragmentDone, fragmentAll;
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;

    @Override
    protected void initData() {

        //接收参数
        currentTab = Integer.valueOf(getIntent().getStringExtra("tab"));

        //初始化Fragment
        fragmentWaitPay = new MyOrdersFragment();
        fragmentWaitPay.type = "NOT_PAY";
        fragmentWaitDelivery = new MyOrdersFragment();
        fragmentWaitDelivery.type = "WAIT_DELIVER";
        fragmentWaitReceive = new MyOrdersFragment();
        fragmentWaitReceive.type = "WAIT_RECIEVE";
        fragmentDone = new MyOrdersFragment();
        fragmentDone.type = "FINISH";
        // Leaves type unset, unlike the other four fragments.
        fragmentAll = new MyOrdersFragment();
        fragments.add(fragmentWaitPay);
        fragments.add(fragmentWaitDelivery);
        fragments.add(fragmentWaitReceive);
        fragments.add(fragmentDone);
        fragments.add(fragmentAll);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_orders);

        //绑定点击事件
        for (int i = 0; i < radioButtons.size(); i++) {
            final int tabIndex = i; //为了使变量在匿名内部类中去使用，需要定义一个 final 变量
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(tabIndex);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and re-applies the last tab the user picked, since fragmentActive
        // keeps currentTab up to date.
        fragmentActive(currentTab);

        //绑定自定义事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //接收自定义事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only wait-pay, wait-delivery, done and all are flagged. Wait-receive is left as it is.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_PAYMENT_SUCCESS)) {
            fragmentWaitPay.dataNeedToBeRefreshed = true;
            fragmentWaitDelivery.dataNeedToBeRefreshed = true;
            fragmentDone.dataNeedToBeRefreshed = true;
            fragmentAll.dataNeedToBeRefreshed = true;
        }
    }

    private void fragmentActive(int position) {

        //切换样式
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton btn = radioButtons.get(i);
            btn.setChecked(false);
            // Every button is unchecked first and only the matching one is re-checked, which also
            // records position as currentTab.
            if (i == position) {
                btn.setChecked(true);
                currentTab = position;
                Logger.d("Clicked tab " + btn.getText());
            }
        }

        //切换片段
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // replace swaps out whichever fragment currently fills layout_fragment.
        transaction.replace(R.id.layout_fragment, fragments.get(position));
        transaction.commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }
}
