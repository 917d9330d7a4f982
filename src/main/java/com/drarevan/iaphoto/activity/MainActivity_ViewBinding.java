/*
 * Wires the main screen's tab radio group into its activity after the base binding runs, looking
 * it up under a root view that defaults to the window's decor view; unbind clears the field, then
 * the base bindings.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or it is not a
    // RadioGroup.
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A cleared target means the bindings are already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRadioGroup = null;

    super.unbind();
  }
}
