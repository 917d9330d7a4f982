/*
 * Screen for setting a new password on a photo gallery. initData takes a JSON object from a
 * MessageEvent passed as the data extra, and initView closes the screen when none arrived. Tapping
 * OK runs submit, which checks the two inputs, posts the new password, shows the server's message,
 * broadcasts a list refresh on the EventBus and then closes. Tapping Cancel closes directly, and
 * the screen slides down on entry and up on exit.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoGalleryResetPwdActivity extends BaseActivity {

  @BindView(R.id.input_password)
  EditText inputPassword;
  @BindView(R.id.input_password_confirm)
  EditText inputPasswordConfirm;

  private JSONObject info;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photo_gallery_reset_pwd;
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtils.setTranslucentStatusAndDark(mContext);
  }

  @Override
  protected void setScreenOrientation() {
    // SCREEN_ORIENTATION_BEHIND takes the same orientation as the activity underneath this one.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
  }

  @Override
  protected void setTransition() {
    overridePendingTransition(R.anim.down_in, R.anim.at_rest);
  }

  /**
   * The exit animation is set after super.finish so it replaces the default closing transition.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.at_rest, R.anim.up_out);
  }

  @Override
  protected void initData() {
    if (getIntent().getSerializableExtra("data") instanceof MessageEvent) {
      info = ((MessageEvent) getIntent().getSerializableExtra("data")).getObject();
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Without a MessageEvent payload the screen closes as soon as it is shown.
    if (info == null) {
      finish();
    }
  }

  private void submit() {
    try {
      String password = inputPassword.getText().toString();
      String passwordConfirm = inputPasswordConfirm.getText().toString();

      // The checks run in order and the first failure is thrown with its message for the catch
      // block to show: empty password, then empty confirmation, then mismatch. For example, "abc"
      // and "abd" pass the first two checks and fail the third.
      if (StringUtils.equals(password, "")) {
        throw new Exception("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
      } else if (StringUtils.equals(passwordConfirm, "")) {
        throw new Exception("\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801");
      } else if (!StringUtils.equals(password, passwordConfirm)) {
        throw new Exception("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
      }

      // The spinner appears only after validation passes, and the first Block passed to the
      // request dismisses it in callback().
      final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
      HashMap<String, Object> params = new HashMap<>();
      params.put("newPassword", password);
      // Only newPassword is sent; the confirmation is checked locally and never leaves the device.
      HttpRequest.request(mContext, "post", ApiConstant.UPDATE_PHOTO_GALLERY_PWD, true, params, new Block() {
        @Override
        public void callback() {
          super.callback();

          loading.dismiss();
        }
      }, new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
          super.callbackWithJSONObject(json);

          DialogUtils.doneMsg(mContext, json.getString("msg"));
          EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
          // finish is posted to the current thread's looper instead of being called inline, so it
          // runs after this callback has shown the dialog and posted the refresh event.
          new Handler().post(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          });
        }
      }, null, null);
    } catch (Exception e) {
      // Validation failures, and any exception thrown while starting the request, end here and are
      // shown in a message dialog.
      DialogUtils.msg(mContext, e.getMessage());
    }
  }

  @OnClick(R.id.btn_ok)
  void btnOkOnClick() {
    submit();
  }

  @OnClick(R.id.btn_cancel)
  void btnCancelOnClick() {
    finish();
  }
}
