/*
 * Shows the photo live screen as tabs over a ViewPager, with a BuildFragment page followed by a
 * ParticipateFragment page. initData builds the fragment list, and initView hands it to
 * CameriseAdapter together with tab titles from R.array.photoLive, so initData has to run before
 * initView. The back arrow closes the screen.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.fragments.BuildFragment;
import com.drarevan.iaphoto.circle.fragments.ParticipateFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: BuildPhotoLiveActivity
 * @Description: 图片直播页面
 */
public class BuildPhotoLiveActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;

    //tabLayout切换
    @BindView(R.id.tl_buildPhoto_title)
    TabLayout mTabLayout;

    //fragment切换
    @BindView(R.id.vp_buildPhoto_content)
    ViewPager mViewPager;

    //fragment数据
    private List<Fragment> fragmentList;

    //适配器
    private CameriseAdapter cameriseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_photo_live;
    }

    @Override
    protected void initData() {
        super.initData();

        fragmentList = new ArrayList<>();
        BuildFragment buildFragment = new BuildFragment();
        ParticipateFragment participateFragment = new ParticipateFragment();
        fragmentList.add(buildFragment);
        fragmentList.add(participateFragment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("图片直播");
        //图片直播tab列表
        String[] tabs = getResources().getStringArray(R.array.photoLive);
        List<String> tabData = Arrays.asList(tabs);
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, tabData);
        mViewPager.setAdapter(cameriseAdapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab selection and swiping
        // in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.img_nav_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nav_back:
                //返回
                finish();
                break;
        }
    }
}
