/*
 * Shows an app-update prompt built from a JSON string passed in the "data" extra: the version
 * description, a download button and, when allowed, a cancel button. The screen slides down on
 * open and up on close. Back is ignored, so the prompt can be left only through its buttons. A
 * forced update, or an installed versionCode below minVersion, hides cancel and keeps the prompt
 * open after download starts.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

public class AppUpdateDialogActivity extends BaseActivity {
    @BindView(R.id.txt_update_content)
    TextView txtUpdateContent;
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Starts as an empty object, so with no extra the getters return null or 0 instead of failing.
     */
    private JSONObject updateInfo = new JSONObject();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_update_dialog_v2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        this.overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    /**
     * The exit animation is set right after finish so that the prompt slides up on every close
     * path.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("data") != null) {
            updateInfo = JSONObject.parseObject(getIntent().getStringExtra("data"));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtUpdateContent.setText(String.format("%s", updateInfo.getString("verDesc")));
        // Cancel is hidden when forcedUpdate is 1 or the app is too old: installed version 10 with
        // minVersion 12 hides it.
        if (updateInfo.getIntValue("forcedUpdate") == 1 || ToolUtils.getPackageInfo(mContext).versionCode < updateInfo.getIntValue("minVersion")) {
            btnCancel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        // Hands the download URL to whatever app handles ACTION_VIEW for that link.
        Uri uri = Uri.parse(updateInfo.getString("downloadUrl"));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

        // a forced update keeps the dialog open
        if (updateInfo.getIntValue("forcedUpdate") != 1 && ToolUtils.getPackageInfo(mContext).versionCode >= updateInfo.getIntValue("minVersion")) {
            // Posted so that the view intent is dispatched before this prompt finishes.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Left empty so that the back key cannot dismiss the prompt.
     */
    @Override
    public void onBackPressed() {
    }
}
