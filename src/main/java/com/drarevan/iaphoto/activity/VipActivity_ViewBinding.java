/*
 * Binds VipActivity's price layout, price text and buy button, and sends debounced clicks on the
 * buy, activate and notice buttons to their handlers. Each clicked view is kept so unbind can
 * detach its listener.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class VipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipActivity target;

  /**
   * These three view fields are held only so unbind can remove the click listeners set on them.
   */
  private View viewBtnBuy;

  private View viewBtnActive;

  private View viewBtnBuyNotice;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_vip, "field 'txtPrice'", TextView.class);
    View view;
    // One lookup serves both the btnBuy field and its click handler, so the description names both
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'btnBuyOnClick'");
    // castView checks that the found view is an ImageButton before it is assigned.
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", ImageButton.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_active, "method 'btnActiveOnClick'");
    viewBtnActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActiveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_notice, "method 'btnBuyNoticeOnClick'");
    viewBtnBuyNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuyNoticeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.layoutPrice = null;
    target.txtPrice = null;
    target.btnBuy = null;

    // Listeners are removed so the views no longer reach the activity through the handlers.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnActive.setOnClickListener(null);
    viewBtnActive = null;
    viewBtnBuyNotice.setOnClickListener(null);
    viewBtnBuyNotice = null;

    super.unbind();
  }
}
