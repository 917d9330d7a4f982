/*
 * Binds MyProfileEditMobileActivity's two text inputs and two buttons from a view tree, sends each
 * button's clicks to a handler on the activity, and undoes all of it in unbind(). The one-argument
 * constructor uses the activity window's decor view as the tree. The base binding is set up first
 * and torn down last.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyProfileEditMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyProfileEditMobileActivity target;

  private View btnSendView;
  private View btnConfirmView;

  public MyProfileEditMobileActivity_ViewBinding(MyProfileEditMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileEditMobileActivity_ViewBinding(final MyProfileEditMobileActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout must keep these ids and widget types.
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    target.inputVcode = Utils.findRequiredViewAsType(source, R.id.input_vcode, "field 'inputVcode'", EditText.class);
    // The raw view is also kept in btnSendView so unbind() can detach its listener after the field
    // is nulled. The send handler gets the clicked view, while the confirm handler takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'btnSend' and method 'btnSendOnClick'");
    target.btnSend = Utils.castView(view, R.id.btn_sms_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // btnSendOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSendOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileEditMobileActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobile = null;
    target.inputVcode = null;
    target.btnSend = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous callbacks' references to the activity before the
    // stored views are released.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
