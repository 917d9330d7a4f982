/*
 * Wires an OrderPayPopupWindow to its inflated layout. The constructor fills the amount text field
 * and attaches click handlers to three views, and all three handlers route into the target's
 * single onClick(View). unbind reverses that work and may run only once per binding.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class OrderPayPopupWindow_ViewBinding implements Unbinder {
  private OrderPayPopupWindow target;

  private View view7f0906e1;

  private View view7f090258;

  private View view7f090259;

  public OrderPayPopupWindow_ViewBinding(final OrderPayPopupWindow target, View source) {
    this.target = target;

    View view;
    // Required lookups fail fast with an exception naming the field if the id is absent or the
    // view has another type.
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_paypp_amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paypp_cancle, "method 'onClick'");
    view7f0906e1 = view;
    // The debouncing wrapper drops a rapid repeat click. The target tells the three sources apart
    // only by the view passed to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paypp_weixin, "method 'onClick'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paypp_zhifubao, "method 'onClick'");
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;

    // Each listener captures target, so detaching them here removes the views' last hold on the
    // popup.
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
  }
}
