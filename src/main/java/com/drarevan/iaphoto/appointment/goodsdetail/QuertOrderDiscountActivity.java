/*
 * Shows an order's discounts in two tabs, one usable and one not. Each tab is an
 * OrderDiscountFragment built from the same OrderDiscountBean, which is read from the launching
 * intent. initView fills a label list and a fragment list by the same index. setData then hands
 * both lists to a pager adapter, links the TabLayout to the ViewPager and replaces each tab's view
 * with a styled TextView, so it depends on initView having run first.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;
import com.drarevan.iaphoto.square.fragments.OrderDiscountFragment;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class QuertOrderDiscountActivity extends BaseActivity{
    @BindView(R.id.tl_quertDiscount_title)
    TabLayout mTitle;
    @BindView(R.id.vp_quertDiscount_content)
    ViewPager mVpContent;
    private List<String> stringList;
    private List<Fragment> fragmentList;
    private OrderDiscountBean discountBean;
    private CameriseAdapter cameriseAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quert_order_discount;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the intent lacks the "discountBean" extra, this is null, and both fragments receive
        // it as is.
        discountBean= (OrderDiscountBean) getIntent().getSerializableExtra("discountBean");
        fragmentList=new ArrayList<>();
        // stringList and fragmentList are index-aligned: label i titles fragment i, and
        // customTabStyle walks the labels by the same index.
        stringList = new ArrayList<>();
        stringList.add("可用");
        stringList.add("不可用");
        fragmentList.add(OrderDiscountFragment.getInstance("available",discountBean));
        fragmentList.add(OrderDiscountFragment.getInstance("disAvailable",discountBean));
    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
        mVpContent.setAdapter(cameriseAdapter);
        // setupWithViewPager creates the tabs from the pager's adapter, so customTabStyle has to
        // come after it or the tabs it fetches would not exist yet.
        mTitle.setupWithViewPager(mVpContent);
        customTabStyle();
    }

    /**
     * 自定义TabLayout样式
     */
    public void customTabStyle() {
        TextView tvCenter;
        for (int i = 0; i < stringList.size(); i++) {
            tvCenter = new TextView(mContext);
            tvCenter.setText(stringList.get(i));
            tvCenter.setTextSize(14);
            tvCenter.setGravity(Gravity.CENTER);
            tvCenter.setWidth(BannerUtils.dp2px(90));
            tvCenter.setHeight(BannerUtils.dp2px(30));
            // The first tab gets one background selector and every later tab gets the other. With
            // the two labels here, that gives a distinct left and right tab.
            if (i == 0) {
                tvCenter.setBackground(getResources().getDrawable(R.drawable.cloudphotoselect_bg_selector));
            } else {
                tvCenter.setBackground(getResources().getDrawable(R.drawable.localphotoselect_bg_selector));
            }

            tvCenter.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.photoselect_font_selector));
            // getTabAt(i) is dereferenced directly, which relies on the pager having produced one
            // tab per label in stringList.
            mTitle.getTabAt(i).setCustomView(tvCenter);
        }
    }

    @OnClick(R.id.iv_quertDiscount_back)
    public void onCliCk(){
        finish();
    }
}
