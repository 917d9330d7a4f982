/*
 * Binds the photo RecyclerView of BottomPhotoActivity from the given root view and clears it again
 * on unbind, after which the base binding is released.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class BottomPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BottomPhotoActivity target;

  public BottomPhotoActivity_ViewBinding(BottomPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomPhotoActivity_ViewBinding(BottomPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is required, so the layout must contain rv_photo.
    target.mRvPhoto = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BottomPhotoActivity target = this.target;
    // The target is cleared first, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;

    super.unbind();
  }
}
