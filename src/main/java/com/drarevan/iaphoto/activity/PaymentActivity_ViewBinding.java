/*
 * Connects PaymentActivity's bound fields and click methods to the views of its layout, and
 * disconnects them in unbind. The constructor looks up each view by id and stores every view that
 * gets a listener in a field, so unbind can detach it later. Clicks go through
 * DebouncingOnClickListener to the activity's handlers. After the first unbind, target is null, so
 * a second call throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentActivity target;

  private View layoutCoinPayView;
  private View layoutWxpayView;
  private View layoutAlipayView;
  private View btnConfirmView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Binds against the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'txtOrderAmount'", TextView.class);
    target.imgCheckWxpay = Utils.findRequiredViewAsType(source, R.id.img_check_wxpay, "field 'imgCheckWxpay'", ImageView.class);
    target.imgCheckAlipay = Utils.findRequiredViewAsType(source, R.id.img_check_alipay, "field 'imgCheckAlipay'", ImageView.class);
    target.imgCheckCoinPay = Utils.findRequiredViewAsType(source, R.id.img_check_coinpay, "field 'imgCheckCoinPay'", ImageView.class);
    // layout_coinpay is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_coinpay, "field 'layoutCoinPay' and method 'layoutCoinpayOnClick'");
    target.layoutCoinPay = Utils.castView(view, R.id.layout_coinpay, "field 'layoutCoinPay'", RelativeLayout.class);
    layoutCoinPayView = view;
    // Clicks that arrive before the debouncing listener re-enables itself on the main loop are
    // dropped, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCoinpayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wxpay, "method 'layoutWxpayOnClick'");
    layoutWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutWxpayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'layoutAlipayOnClick'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutAlipayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderAmount = null;
    target.imgCheckWxpay = null;
    target.imgCheckAlipay = null;
    target.imgCheckCoinPay = null;
    target.layoutCoinPay = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    layoutCoinPayView.setOnClickListener(null);
    layoutCoinPayView = null;
    layoutWxpayView.setOnClickListener(null);
    layoutWxpayView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
