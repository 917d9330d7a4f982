/*
 * Connects an ImageGridViewAdapter.ViewHolder to one inflated grid cell. The constructor finds the
 * image, select button, zoom button and badge text by id and stores them in the holder. unbind
 * clears those four fields and the target.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ImageGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ImageGridViewAdapter.ViewHolder target;

  @UiThread
  public ImageGridViewAdapter$ViewHolder_ViewBinding(ImageGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes these lookups throw, so the layout and the
    // holder fields must stay in step.
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    target.btnZoom = Utils.findRequiredViewAsType(source, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    target.txtBadge = Utils.findRequiredViewAsType(source, R.id.txt_badge, "field 'txtBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridViewAdapter.ViewHolder target = this.target;
    // unbind works once; a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnSelect = null;
    target.btnZoom = null;
    target.txtBadge = null;
  }
}
