/*
 * Shows AlbumPackageFragment and StoreFragment as two pages of a ViewPager, linked to a TabLayout.
 * initData builds the fragment and title lists, and setData hands them to CameriseAdapter. setData
 * then links the tabs, swaps each tab's label for a styled TextView and bolds the first one. The
 * tab listener moves the bold face to whichever tab is selected, relying on those custom views
 * being in place.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.drarevan.iaphoto.fragment2.favorites.AlbumPackageFragment;
import com.drarevan.iaphoto.fragment2.favorites.StoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoritesActivity extends BaseActivity {

    @BindView(R.id.tl_square_title)
    TabLayout mTitle;
    @BindView(R.id.vp_square_content)
    ViewPager mContent;

    private CameriseAdapter cameriseAdapter;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private String type;
    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
    }

    /**
     * Must run after setupWithViewPager, because getTabAt(i) only returns tabs created by that
     * link; it expects one tab per entry in stringList. Indices 0 and 1 get their own background
     * selector; any further title gets only its text and size.
     */
    public void customTabStyle() {
        for (int i = 0; i < stringList.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(stringList.get(i));
            textView.setTextSize(14);
            if (i == 0) {
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 10, 0, 10);
                textView.setBackgroundResource(R.drawable.albumtype_selector);
                textView.setTextColor(ContextCompat.getColorStateList(mContext,R.drawable.favoritestype_font_selector));
            }else if (i == 1){
                textView.setPadding(0, 10, 0, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.storetype_selector);
                textView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.favoritestype_font_selector));
            }
            mTitle.getTabAt(i).setCustomView(textView);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes customTabStyle has already replaced the tab's view with a
                // TextView.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.DEFAULT_BOLD);//选中加粗
                Log.d("TAG Selected", tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.DEFAULT);
                Log.d("TAG Unselected", tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //Fragment集合
        fragmentList = new ArrayList<>();
        fragmentList.add(new AlbumPackageFragment());
        fragmentList.add(new StoreFragment());

        //标题
        stringList = new ArrayList<>();
        // Titles come from the favioritesType array and are paired by index with fragmentList.
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.favioritesType)));
    }

    @Override
    protected void setData() {
        super.setData();

        //初始化ViewPager适配器
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(),fragmentList,stringList);
        mContent.setAdapter(cameriseAdapter);
        mTitle.setupWithViewPager(mContent);
        mTitle.setPadding(0, 0, 0, 0);
        mTitle.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Keeps up to two pages on each side of the current one alive, so with two pages neither
        // fragment is destroyed when swiping.
        mContent.setOffscreenPageLimit(2);//缓存页面
        customTabStyle();

        //选中加粗
        TextView textView = (TextView) mTitle.getTabAt(0).getCustomView();
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Bound to the back view by the generated binding; closes the screen.
     */
    @OnClick({R.id.iv_squareType_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_squareType_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites;
    }
}
