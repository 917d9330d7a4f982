/*
 * Hosts a LocalPhotoFragment for choosing local photos, passing it the photo count from the intent
 * and a fixed source tag.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.fragment2.LocalPhotoFragment;

import java.util.List;

public class PhotoLiveLocalPhotoSelectActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.fl_photoLiveLocalPhoto_list)
    FrameLayout mList;
    private List<String> selectPaths;

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The count arrives as a string; parseInt throws NumberFormatException when the extra is
        // missing or not a number.
        String sum = getIntent().getStringExtra("photoSum");
        mTitle.setText("本地照片");
        LocalPhotoFragment fragment = new LocalPhotoFragment();
        fragment.setPhotoSum(Integer.parseInt(sum));
        fragment.setSource("cancleAdd");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fl_photoLiveLocalPhoto_list, fragment);
        transaction.commit();
    }


    @OnClick(R.id.btn_nav_back)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_nav_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_live_local_photo_select;
    }
}
