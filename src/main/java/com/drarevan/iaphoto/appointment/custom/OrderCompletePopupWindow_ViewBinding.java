/*
 * Attaches an OrderCompletePopupWindow to its layout. It looks up the phone text view into the
 * target's field and routes clicks on the order-detail and confirm views to target.onClick through
 * debouncing listeners. unbind clears the field and both listeners and drops the target, so it can
 * run only once.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class OrderCompletePopupWindow_ViewBinding implements Unbinder {
  private OrderCompletePopupWindow target;

  private View orderDetailView;

  private View confirmView;

  public OrderCompletePopupWindow_ViewBinding(final OrderCompletePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws IllegalStateException when the id is missing, so a layout without
    // the phone view fails at bind time.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_paypp_phone, "field 'mPhone'", TextView.class);
    // This view has no field on the target; it is kept only in orderDetailView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_paypp_orderDetail, "method 'onClick'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paypp_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCompletePopupWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;

    // Clearing both listeners stops the views from keeping the popup reachable through their click
    // callbacks.
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
