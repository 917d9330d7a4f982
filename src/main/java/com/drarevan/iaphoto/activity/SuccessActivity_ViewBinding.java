/*
 * Binds SuccessActivity's text view and order button to views found under the given root, and
 * sends debounced button clicks to btnViewOrder. unbind reverses this once, then hands off to the
 * base binding.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class SuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuccessActivity target;

  private View viewBtnViewOrder;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups throw.
   */
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txt_success, "field 'txtSuccess'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_view_order, "method 'btnViewOrder'");
    viewBtnViewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewOrder();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // Because target is cleared on the first call, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSuccess = null;

    viewBtnViewOrder.setOnClickListener(null);
    viewBtnViewOrder = null;

    super.unbind();
  }
}
