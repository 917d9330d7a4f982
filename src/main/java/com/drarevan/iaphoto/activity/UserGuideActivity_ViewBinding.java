/*
 * Fills UserGuideActivity's button list from three required views in id order, and empties it
 * again on unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class UserGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserGuideActivity target;

  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // List order follows id order, so list indexes 0 to 2 are the steps the activity's click
    // handler walks through. A missing id throws rather than giving a shorter list.
    target.imageButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_user_guide_0, "field 'imageButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_user_guide_1, "field 'imageButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_user_guide_2, "field 'imageButtons'", ImageButton.class));
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButtons = null;

    super.unbind();
  }
}
