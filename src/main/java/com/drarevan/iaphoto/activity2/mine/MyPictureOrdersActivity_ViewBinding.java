/*
 * Binds the five tab radio buttons of MyPictureOrdersActivity through ButterKnife and releases
 * them on unbind. The one-argument constructor looks the views up in the window's decor view; the
 * two-argument one looks them up in source after the base binding runs.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPictureOrdersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPictureOrdersActivity target;

  public MyPictureOrdersActivity_ViewBinding(MyPictureOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPictureOrdersActivity_ViewBinding(MyPictureOrdersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist and be a RadioButton, or findRequiredViewAsType fails; the list keeps the
    // ids in tab order.
    target.radioButtons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_4, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    MyPictureOrdersActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radioButtons = null;

    super.unbind();
  }
}
