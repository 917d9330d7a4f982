/*
 * Collects the two tab radio buttons into the activity's radioButtons list in btn_tab_0, btn_tab_1
 * order. unbind clears that list and throws if it is called twice.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryChooseActivity target;

  public PhotoGalleryChooseActivity_ViewBinding(PhotoGalleryChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryChooseActivity_ViewBinding(PhotoGalleryChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required and throw if a view is missing, so the null filtering never drops
    // an entry and the list always holds two buttons.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PhotoGalleryChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;

    super.unbind();
  }
}
