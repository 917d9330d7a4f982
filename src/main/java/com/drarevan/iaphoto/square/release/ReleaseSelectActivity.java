/*
 * Publish menu that offers two kinds of post. Tapping the background closes it with a slide-out
 * animation; the essay option opens ReleaseEssayActivity, and the photo option opens
 * ReleasePhotoActivity with source square. The menu stays open underneath, and
 * ReleasePhotoActivity closes it after a successful publish.
 */
package com.drarevan.iaphoto.square.release;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.IntentUtils;

public class ReleaseSelectActivity extends BaseActivity {


    @OnClick({R.id.rl_releaseSelect_layout, R.id.tv_releaseSelect_essay, R.id.tv_releaseSelect_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_releaseSelect_layout:  //关闭
                finish();
                // Called right after finish, so the menu leaves with up_out and the screen below
                // gets no enter animation.
                overridePendingTransition(0, R.anim.up_out);
                break;
            case R.id.tv_releaseSelect_essay: //随笔
                IntentUtils.showIntent(mContext, ReleaseEssayActivity.class);
                break;
            case R.id.tv_releaseSelect_photo: //晒图
                IntentUtils.showIntent(mContext, ReleasePhotoActivity.class, new String[]{"source"}, new String[]{"square"});
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}
