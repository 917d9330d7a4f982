/*
 * Binds the three tab RadioButtons of MyPartnerCommissionActivity into its radioButtons list when
 * constructed, and on unbind clears that list before unbinding the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerCommissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerCommissionActivity target;

  public MyPartnerCommissionActivity_ViewBinding(MyPartnerCommissionActivity target) {
    // With no explicit root, the window's decor view is searched, so the ids may sit anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerCommissionActivity_ViewBinding(MyPartnerCommissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RadioButton, so the list always
    // holds three buttons in tab 0, 1, 2 order.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MyPartnerCommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;

    super.unbind();
  }
}
