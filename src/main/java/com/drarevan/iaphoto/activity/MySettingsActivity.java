/*
 * Shows the settings screen with the installed version name, an about entry that opens
 * AboutActivity and a logout entry. Logout asks for confirmation in a dialog. Confirming deletes
 * the stored user token, then calls quitAllActivity on the application and opens LoginActivity.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

public class MySettingsActivity extends BaseActivity {

  @BindView(R.id.txt_app_version) TextView txtAppVersion;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_settings;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setNavTitle(R.string.nav_title_my_settings);
    // versionName is read from the installed package info through ToolUtils, so it matches the
    // running build.
    txtAppVersion.setText(ToolUtils.getPackageInfo(mContext).versionName);
  }

  private void logout() {
    // Cancelling or dismissing the dialog does nothing; only the positive button logs out.
    new MaterialDialog.Builder(mContext)
        .title("退出登录")
        .content("确定要退出登录么？")
        .positiveText("确定")
        .negativeText("取消")
        .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            // 清除登录信息
            SharedPreferencesUtils.getInstance(mContext).removeObjectForKey(Constant.SP_KEY_USER_TOKEN);
            // 退出登录
            new Handler().post(new Runnable() {
              @Override
              public void run() {
                mApp.quitAllActivity();
                IntentUtils.showIntent(mContext, LoginActivity.class);
              }
            });
          }
        })
        .show();
  }

  @OnClick(R.id.btn_about)
  void btnAboutOnClick() {
    IntentUtils.showIntent(mContext, AboutActivity.class);
  }

  @OnClick(R.id.btn_logout)
  void btnLogoutOnClick() {
    logout();
  }

}
