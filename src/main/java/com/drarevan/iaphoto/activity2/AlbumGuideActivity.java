/*
 * Walks the user through two guide panels. The next button hides the first panel and shows the
 * second. The use button records in shared preferences that the guide has been shown, then closes
 * the screen. The screen fades in on opening and fades out on closing.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class AlbumGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_guide;
    }

    @BindView(R.id.rl_guid1)
    RelativeLayout relativeLayoutGuid1;
    @BindView(R.id.rl_guid2)
    RelativeLayout relativeLayoutGuid2;
    @BindView(R.id.btn_next)
    Button mNext;
    @BindView(R.id.btn_use)
    Button mUse;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setTransition() {
        //设置渐变效果
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade-out replaces the default exit animation.
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @OnClick(R.id.btn_next)
    void btnNextOnClick() {
        // Only visibility changes here; nothing switches back to the first panel.
        relativeLayoutGuid1.setVisibility(View.GONE);
        relativeLayoutGuid2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_use)
    void finishOnclick() {
        // Stores "Y" under the guide-displayed key before finishing, so the flag is written even
        // though the activity then closes.
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_ALBUM_GUIDE_DISPLAYED, "Y");
        finish();
    }

}
