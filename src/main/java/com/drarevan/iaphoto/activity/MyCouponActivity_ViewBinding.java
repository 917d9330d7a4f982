/*
 * Binds MyCouponActivity's back arrow and its two tab radio buttons from the given root, failing
 * if any is missing or of the wrong type; unbind clears those fields and throws if called twice.
 * The tab bar and pager are not bound here, because the activity looks them up itself in initView.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_squareType_back, "field 'mBack'", ImageView.class);
    // The list holds the buttons in the order btn_tab_0, then btn_tab_1.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.radioButtons = null;

    super.unbind();
  }
}
