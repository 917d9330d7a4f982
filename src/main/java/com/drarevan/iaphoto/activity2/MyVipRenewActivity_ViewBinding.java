/*
 * Connects MyVipRenewActivity's annotated fields and click methods to views in its layout, and
 * undoes this on unbind. The constructor first lets the base class bind its own views, then looks
 * up each id under source, stores three views into the activity's fields and wraps each clickable
 * view in a DebouncingOnClickListener that forwards to the matching activity method. unbind clears
 * the activity fields and listeners and then calls the base class, and may run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyVipRenewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private MyVipRenewActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewBtnPay;

  private View viewBtnPaymentAlipay;

  private View viewBtnPaymentWxpay;

  private View viewBtnVipEquity0;

  private View viewBtnVipEquity1;

  private View viewBtnVipEquity2;

  private View viewBtnVipEquity3;

  private View viewBtnVipEquity4;

  public MyVipRenewActivity_ViewBinding(MyVipRenewActivity target) {
    // The window's decor view is the root of the whole window, so ids anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyVipRenewActivity_ViewBinding(final MyVipRenewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.imgAlipayCheckbox = Utils.findRequiredViewAsType(source, R.id.img_alipay_checkbox, "field 'imgAlipayCheckbox'", ImageView.class);
    target.imgWxpayCheckbox = Utils.findRequiredViewAsType(source, R.id.img_wxpay_checkbox, "field 'imgWxpayCheckbox'", ImageView.class);
    viewBtnPay = Utils.findRequiredView(source, R.id.btn_pay, "method 'btnPayOnClick'");
    // The debouncing listener suppresses repeated taps arriving in quick succession, so a fast
    // double tap on pay does not call payNow twice.
    viewBtnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPayOnClick();
      }
    });
    viewBtnPaymentAlipay = Utils.findRequiredView(source, R.id.btn_payment_alipay, "method 'btnPaymentAlipayOnClick'");
    viewBtnPaymentAlipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPaymentAlipayOnClick();
      }
    });
    viewBtnPaymentWxpay = Utils.findRequiredView(source, R.id.btn_payment_wxpay, "method 'btnPaymentWxpayOnClick'");
    viewBtnPaymentWxpay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPaymentWxpayOnClick();
      }
    });
    viewBtnVipEquity0 = Utils.findRequiredView(source, R.id.btn_vip_equity_0, "method 'layoutEquityOnClick'");
    viewBtnVipEquity0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so layoutEquityOnClick can choose the page by its id; all
        // five equity buttons share that method.
        target.layoutEquityOnClick(p0);
      }
    });
    viewBtnVipEquity1 = Utils.findRequiredView(source, R.id.btn_vip_equity_1, "method 'layoutEquityOnClick'");
    viewBtnVipEquity1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutEquityOnClick(p0);
      }
    });
    viewBtnVipEquity2 = Utils.findRequiredView(source, R.id.btn_vip_equity_2, "method 'layoutEquityOnClick'");
    viewBtnVipEquity2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutEquityOnClick(p0);
      }
    });
    viewBtnVipEquity3 = Utils.findRequiredView(source, R.id.btn_vip_equity_3, "method 'layoutEquityOnClick'");
    viewBtnVipEquity3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutEquityOnClick(p0);
      }
    });
    viewBtnVipEquity4 = Utils.findRequiredView(source, R.id.btn_vip_equity_4, "method 'layoutEquityOnClick'");
    viewBtnVipEquity4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutEquityOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVipRenewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.imgAlipayCheckbox = null;
    target.imgWxpayCheckbox = null;

    // Removing each listener drops the view's reference to the activity before the view reference
    // itself is cleared.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnPaymentAlipay.setOnClickListener(null);
    viewBtnPaymentAlipay = null;
    viewBtnPaymentWxpay.setOnClickListener(null);
    viewBtnPaymentWxpay = null;
    viewBtnVipEquity0.setOnClickListener(null);
    viewBtnVipEquity0 = null;
    viewBtnVipEquity1.setOnClickListener(null);
    viewBtnVipEquity1 = null;
    viewBtnVipEquity2.setOnClickListener(null);
    viewBtnVipEquity2 = null;
    viewBtnVipEquity3.setOnClickListener(null);
    viewBtnVipEquity3 = null;
    viewBtnVipEquity4.setOnClickListener(null);
    viewBtnVipEquity4 = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
