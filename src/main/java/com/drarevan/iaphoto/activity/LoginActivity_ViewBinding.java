/*
 * Connects the login screen's views to LoginActivity and sends clicks on five buttons to its
 * handler methods, then undoes all of it on unbind. The constructor looks up each view by resource
 * id inside the source view and assigns the two input fields and the send button. It gives each
 * button its own debouncing click listener and keeps each button view in a field so unbind can
 * later detach that listener. unbind works only once: it clears the target reference first, so a
 * second call throws, and then it nulls the fields and listeners before running the base unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These view fields are kept only so that unbind can remove their click listeners; the target
   * holds no field for most of these buttons.
   */
  private View btnSendView;

  private View btnLoginView;

  private View btnProtocolView;

  private View btnPrivacyView;

  private View btnLoginWithWechatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The default source is the window's decor view, so the layout must already be set, because
    // every lookup below is required and fails if the id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    target.inputVcode = Utils.findRequiredViewAsType(source, R.id.input_vcode, "field 'inputVcode'", EditText.class);
    // The send button is both a field and a click target, so one lookup serves both: the view is
    // cast to Button for the field and reused for the listener. The description string only feeds
    // the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'btnSend' and method 'btnSendOnClick'");
    target.btnSend = Utils.castView(view, R.id.btn_sms_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view.
        target.btnSendOnClick(p0);
      }
    });
    // Buttons bound only to a method get no field on the target, just a listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btnLoginOnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_protocol, "method 'btnProtolOnClick'");
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProtolOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'btnPrivacyOnClick'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrivacyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_wechat, "method 'btnLoginWithWechatOnClick'");
    btnLoginWithWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginWithWechatOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobile = null;
    target.inputVcode = null;
    target.btnSend = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnLoginWithWechatView.setOnClickListener(null);
    btnLoginWithWechatView = null;

    super.unbind();
  }
}
