/*
 * Binds the ok text view of ChooseAllPhotoActivity from the given root view and clears it again on
 * unbind, after which the base binding is released.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ChooseAllPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseAllPhotoActivity target;

  public ChooseAllPhotoActivity_ViewBinding(ChooseAllPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAllPhotoActivity_ViewBinding(ChooseAllPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is required, so the layout must contain tv_ok as a TextView.
    target.mTv_ok = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAllPhotoActivity target = this.target;
    // The target is cleared first, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_ok = null;

    super.unbind();
  }
}
