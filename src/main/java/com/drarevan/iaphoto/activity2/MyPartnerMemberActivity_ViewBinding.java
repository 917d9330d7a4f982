/*
 * Binds the two tab RadioButtons of MyPartnerMemberActivity into its radioButtons list and clears
 * the list on unbind before unbinding the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerMemberActivity target;

  public MyPartnerMemberActivity_ViewBinding(MyPartnerMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerMemberActivity_ViewBinding(MyPartnerMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups never return null, so the filtered list always holds both buttons, tab 0
    // then tab 1, matching the order of the activity's fragments list.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MyPartnerMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;

    super.unbind();
  }
}
