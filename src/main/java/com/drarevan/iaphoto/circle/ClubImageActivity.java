/*
 * Shows a club image screen from the activity_club_image layout with a fixed title, and its back
 * button closes the activity.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;

public class ClubImageActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.rv_clubImage_images)
    RecyclerView mImages;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("示例企业");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_image;
    }

    /**
     * Takes no View parameter, so its binding calls it without arguments; it is registered only
     * for the back button.
     */
    @OnClick({R.id.btn_nav_back})
    public void onClick(){
        finish();
    }
}
