/*
 * Binds MainActivity's badge text, red point and five tab buttons from a view tree, and clears
 * those fields again on unbind.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtBadge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txtBadge'", TextView.class);
    target.redPoint = Utils.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    // The buttons are looked up in tab order 0 to 4. findRequiredViewAsType throws if a button is
    // missing or of another type.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_4, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once. A second call throws because target was already cleared, and target
    // is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBadge = null;
    target.redPoint = null;
    target.radioButtons = null;

    super.unbind();
  }
}
