/*
 * Lets the user edit their nickname. initData reads the current value from the launching intent,
 * initView puts it in the input and labels the nav-right button "保存", and tapping that button runs
 * setNickname. setNickname checks the text, shows a non-cancellable spinner and posts the new
 * nickname to the update endpoint. On a JSON reply it shows the reply's msg and closes the screen.
 * A failed check, or an exception thrown while starting the request, is shown in a message dialog
 * instead.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MyProfileEditNickNameActivity extends BaseActivity {

  @BindView(R.id.input_name) EditText inputName;
  @BindView(R.id.btn_nav_right) Button btnNavRight;

  /**
   * Stays empty when the intent has no nickname extra, so the input starts blank.
   */
  private String nickname = "";

  @Override
  protected void initData() {
    if (getIntent().getStringExtra("nickname") != null) {
      nickname = getIntent().getStringExtra("nickname");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_profile_edit_nick_name;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setNavTitle(R.string.nav_title_my_profile_edit_nickname);
    btnNavRight.setText("保存");
    inputName.setText(nickname);
  }

  private void setNickname() {
    try {
      // 获取输入数据
      String nickname = inputName.getText().toString();
      // Only an exactly empty string is rejected; whitespace-only input passes. The thrown message
      // is caught below and shown to the user.
      if (StringUtils.equals(nickname, "")) {
        throw new Exception("请输入昵称");
      }

      // 显示等待提示框
      KProgressHUD hud = KProgressHUD.create(mContext)
          .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
          .setCancellable(false)
          .show();

      // 发送请求
      Map<String, Object> params = new HashMap<>();
      params.put("nickname", nickname);
      // The first Block dismisses the spinner. The second takes the JSON object, shows its msg and
      // leaves the screen.
      HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_NICKNAME, true, params, new Block() {
        @Override
        public void callback() {
          super.callback();
          hud.dismiss();
        }
      }, new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject obj) {
          super.callbackWithJSONObject(obj);
          DialogUtils.doneMsg(mContext, obj.getString("msg"));
          // finish() is posted to this thread's looper instead of being called directly, so it
          // runs after the current callback has returned.
          new Handler().post(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          });
        }
      }, null, null);
    } catch (Exception e) {
      DialogUtils.msg(mContext, e.getMessage());
    }
  }

  @OnClick(R.id.btn_nav_right)
  void btnNavRightOnClick() {
    setNickname();
  }

}
