/*
 * A dialog-style screen that fades in over the previous one and lets the user choose between two
 * package types. Each choice opens AlbumCustomizeActivity with "type" set to "1" or "2" and then
 * closes this screen. Tapping the layer closes it without a choice.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;

import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class AlbumCustomizeDialogActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        // Fades this screen in while the screen below stays still.
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish, so the fade-out is used for this closing transition.
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @OnClick(R.id.layer)
    void layerOnClick() {
        // The finish is posted, so a screen started just before it is launched first.
        this.mHandler.post(new Runnable() {
            public void run() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_tpl)
    void btnTplOnClick() {
        // The package list is started first, then this dialog closes itself.
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type"}, new String[]{"1"});
        layerOnClick();
    }

    @OnClick(R.id.btn_designer)
    void btnDesignerOnClick() {
        IntentUtils.showIntent(mContext, AlbumCustomizeActivity.class, new String[]{"type"}, new String[]{"2"});
        layerOnClick();
    }
}
