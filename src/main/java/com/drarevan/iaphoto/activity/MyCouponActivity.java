/*
 * Shows the user's coupons in two swipeable pages under a TabLayout: one MyCouponFragment with
 * status CAN_USE and one with CAN_NOT_USE. The tab titles come from the couponType string array.
 * initData builds the fragment and title lists, and initView finds the tab bar and pager and wires
 * the back arrow. setData joins them through CameriseAdapter, so setData depends on initData
 * having run first. Each tab gets a custom TextView, and the listener registered in setListener
 * shows the selected tab in bold.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.iv_squareType_back)
    ImageView mBack;
    /**
     * Not bound by annotation; initView assigns these with findViewById, so both are null before
     * that.
     */
    TabLayout mTitle;
    ViewPager mContent;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private CameriseAdapter cameriseAdapter;
    private int currentTab = 0;
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;

    /**
     * Fills the lists that setData passes to CameriseAdapter; customTabStyle calls
     * stringList.size(), so it needs this to have run.
     */
    protected void initData(){
        fragmentList = new ArrayList<>();

        MyCouponFragment myCouponFragment1 = new MyCouponFragment();
        myCouponFragment1.status = "CAN_USE";
        fragmentList.add(myCouponFragment1);

        MyCouponFragment myCouponFragment2 = new MyCouponFragment();
        myCouponFragment2.status = "CAN_NOT_USE";
        fragmentList.add(myCouponFragment2);

        stringList = new ArrayList<>();
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.couponType)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle = findViewById(R.id.tl_coupon_title);
        mContent= findViewById(R.id.vp_content);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(),fragmentList,stringList);
        mContent.setAdapter(cameriseAdapter);
        mTitle.setupWithViewPager(mContent);
        mTitle.setPadding(0, 0, 0, 0);
        mTitle.setTabGravity(TabLayout.GRAVITY_CENTER);
        // A limit of 2 keeps both coupon pages alive when the user switches between them.
        mContent.setOffscreenPageLimit(2);
        customTabStyle();
        // Relies on customTabStyle having installed a TextView as tab 0's custom view; the first
        // tab is set bold by hand to match the style onTabSelected gives later selections.
        TextView firstTabView = (TextView) mTitle.getTabAt(0).getCustomView();
        firstTabView.setTypeface(Typeface.DEFAULT_BOLD);
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Replaces each tab's content with a 14sp TextView. Tabs 0 and 1 also get centering, vertical
     * padding and their own background selectors; any further tab would get text and size only.
     * Must run after setupWithViewPager, which creates the tabs that getTabAt returns.
     */
    public void customTabStyle() {
        for (int i = 0; i < stringList.size(); i++) {
            TextView textView_Tab = new TextView(mContext);
            textView_Tab.setText(stringList.get(i));
            textView_Tab.setTextSize(14f);
            if (i == 0) {
                textView_Tab.setGravity(Gravity.CENTER);
                textView_Tab.setPadding(0, 10, 0, 10);
                textView_Tab.setBackgroundResource(R.drawable.albumtype_selector);//相册按钮
                textView_Tab.setTextColor(ContextCompat.getColorStateList(mContext,R.drawable.favoritestype_font_selector));
            }else if (i == 1) {
                textView_Tab.setPadding(0, 10, 0, 10);
                textView_Tab.setGravity(Gravity.CENTER);
                textView_Tab.setBackgroundResource(R.drawable.storetype_selector);//店铺按钮
                textView_Tab.setTextColor(ContextCompat.getColorStateList(mContext,R.drawable.favoritestype_font_selector));
            }
            mTitle.getTabAt(i).setCustomView(textView_Tab);
        }
    }


    private void fragmentActive(int tab) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            rb.setChecked(false);
            rb.setTypeface(Typeface.DEFAULT);
            if (i == tab) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab=tab;
                Logger.d("Clicked tab " + rb.getText());
            }
        }
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(tab));
        transaction.commit();
    }


    @Override
    protected void setListener() {
        super.setListener();
        mTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                Log.d("TAG Selected", tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.DEFAULT);
                Log.d("TAG Unselected", tab.getText().toString());
            }

            // Selecting the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }
}
