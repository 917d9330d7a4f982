/*
 * Binds the registration screen's price, payment-info, layout and payment-option views to the
 * activity's fields. It routes taps on the two payment options, the SMS send button and the
 * confirm button to the activity's single onClick. Each tapped view is kept in a field so that
 * unbind can detach its listener and clear the references, and unbind may run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ActivityRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityRegistrationActivity target;

  private View view2131296580;

  private View view2131296403;

  private View view2131298070;

  private View view2131298074;

  public ActivityRegistrationActivity_ViewBinding(ActivityRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegistrationActivity_ViewBinding(final ActivityRegistrationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_registration_payPrice, "field 'mPayPrice'", TextView.class);
    target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_registration_payInfo, "field 'mPayInfo'", LinearLayout.class);
    // The WeChat and Alipay options are both a field and a click target. Each is found once as a
    // plain view, cast to TextView for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_registration_wxSelect, "field 'mWxSelect' and method 'onClick'");
    target.mWxSelect = Utils.castView(view, R.id.tv_registration_wxSelect, "field 'mWxSelect'", TextView.class);
    view2131298074 = view;
    // All four listeners pass the tapped view on, and onClick picks the action by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration_alipaySelect, "field 'mAlipaySelect' and method 'onClick'");
    target.mAlipaySelect = Utils.castView(view, R.id.tv_registration_alipaySelect, "field 'mAlipaySelect'", TextView.class);
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_registration_layout, "field 'mLayout'", LinearLayout.class);
    // btnSend and btn_confirm are only click targets here; the activity looks them up again itself
    // in initView.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegistrationActivity target = this.target;
    // A second call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPrice = null;
    target.mPayInfo = null;
    target.mWxSelect = null;
    target.mAlipaySelect = null;
    target.mLayout = null;

    // Each listener is removed before its field is nulled, so the views no longer hold a reference
    // back to the activity.
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    super.unbind();
  }
}
