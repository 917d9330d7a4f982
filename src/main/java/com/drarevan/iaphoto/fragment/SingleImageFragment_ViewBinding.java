/*
 * Binds SingleImageFragment's imageView field to the view with id img in source, and clears it on
 * unbind.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class SingleImageFragment_ViewBinding implements Unbinder {
  private SingleImageFragment target;

  public SingleImageFragment_ViewBinding(SingleImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleImageFragment target = this.target;
    // target is nulled after the first unbind, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
