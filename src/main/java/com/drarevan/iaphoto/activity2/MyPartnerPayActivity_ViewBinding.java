/*
 * Connects MyPartnerPayActivity's annotated fields and click methods to views in its layout, and
 * removes those links on unbind. The one-argument constructor looks views up from the window's
 * decor view. The two-argument constructor puts three views into the target's fields, then gives
 * each of the three buttons a DebouncingOnClickListener that calls the matching target method.
 * unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MyPartnerPayActivity target;

  /**
   * The three button views are kept so unbind can detach their listeners.
   */
  private View view7f0900d9;

  private View view7f0900da;

  private View view7f0900db;

  public MyPartnerPayActivity_ViewBinding(MyPartnerPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerPayActivity_ViewBinding(final MyPartnerPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or has the wrong type, and the quoted
    // text names the field in the error.
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.imgAlipayCheckbox = Utils.findRequiredViewAsType(source, R.id.img_alipay_checkbox, "field 'imgAlipayCheckbox'", ImageView.class);
    target.imgWxpayCheckbox = Utils.findRequiredViewAsType(source, R.id.img_wxpay_checkbox, "field 'imgWxpayCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btnPayOnClick'");
    view7f0900d9 = view;
    // DebouncingOnClickListener shares one enabled flag across listeners and re-enables it with a
    // post to the main thread. A second tap that arrives before that post runs is ignored, so a
    // quick double tap calls btnPayOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payment_alipay, "method 'btnPaymentAlipayOnClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPaymentAlipayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payment_wxpay, "method 'btnPaymentWxpayOnClick'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPaymentWxpayOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerPayActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and the check turns a
    // second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.imgAlipayCheckbox = null;
    target.imgWxpayCheckbox = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
