/*
 * Shows a dialog-style screen for one album with two ways out: continue to AlbumPrintingActivity
 * with the same album, or open VipActivity. The album comes from the "data" extra, and without it
 * initView closes the screen. Each button posts its navigation to a Handler on the current looper,
 * starts the next screen, and then finishes this one with the up_out exit animation.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class AlbumPrintingDialogActivity extends BaseActivity {

    private AlbumModel albumModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_printing_dialog;
    }

    @Override
    protected void setStatusBar() { StatusBarUtils.setTranslucentStatusAndDark(mContext); }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_BEHIND );
    }

    @Override
    protected void setTransition() {
        overridePendingTransition ( R.anim.down_in , R.anim.at_rest );
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition (R.anim.at_rest , R.anim.up_out );
    }

    @Override
    protected void initData() {
        // A missing extra, or one that is not an AlbumModel, leaves albumModel null.
        if (this.getIntent().getSerializableExtra("data") instanceof AlbumModel) {
            this.albumModel = (AlbumModel) this
                    .getIntent()
                    .getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Closes at once when no album was passed, since continuing would forward nothing.
        if (this.albumModel == null) {
            finish();
        }
    }

    @OnClick(R.id.btn_continue)
    void btnContinueOnClick() {
        // Navigation runs in a later message rather than inside the click handler; the album is
        // passed on under the same "data" key that AlbumPrintingActivity reads.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                IntentUtils.showIntent(
                        mContext,
                        AlbumPrintingActivity.class,
                        "data", albumModel
                );
                finish();
            }
        });
    }


    @OnClick(R.id.btn_more)
    void btnMoreOnClick() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                IntentUtils.showIntent(
                        mContext,
                        VipActivity.class
                );
                finish();
            }
        });
    }
}
