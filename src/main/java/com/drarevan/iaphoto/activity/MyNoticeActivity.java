/*
 * Supplies a layout and navigation title to BaseActivity and adds no data loading or listeners of
 * its own.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;

public class MyNoticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_notice);
    }
}
