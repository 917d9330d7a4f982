/*
 * Connects the bind-mobile screen's views to LoginBindMobileActivity in the same way as the login
 * binding. It assigns the two input fields and the send button, and routes clicks on the send and
 * login buttons to their handlers through debouncing listeners. Both button views are kept so that
 * unbind can detach their listeners. unbind clears the target first, so calling it twice throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LoginBindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginBindMobileActivity target;

  private View btnSendView;

  private View btnLoginView;

  public LoginBindMobileActivity_ViewBinding(LoginBindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindMobileActivity_ViewBinding(final LoginBindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    target.inputVcode = Utils.findRequiredViewAsType(source, R.id.input_vcode, "field 'inputVcode'", EditText.class);
    // One lookup gives both the btnSend field and the view that receives the listener; the clicked
    // view is passed on so the handler can check whether it is enabled.
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'btnSend' and method 'btnSendOnClick'");
    target.btnSend = Utils.castView(view, R.id.btn_sms_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendOnClick(p0);
      }
    });
    // The login button is bound only to its handler and has no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btnLoginOnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindMobileActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobile = null;
    target.inputVcode = null;
    target.btnSend = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach an
    // unbound activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    super.unbind();
  }
}
