/*
 * Connects an ImageAddGridViewAdapter.ViewHolder to the views of one inflated cell. The
 * constructor finds the image, remove button and add area by id and stores them in the holder.
 * unbind clears those fields and the stored target, so the holder no longer references the cell's
 * views.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ImageAddGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as released.
   */
  private ImageAddGridViewAdapter.ViewHolder target;

  @UiThread
  public ImageAddGridViewAdapter$ViewHolder_ViewBinding(ImageAddGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the source view lacks the id or the view has a different type, so a
    // layout change fails here at bind time rather than later.
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAddGridViewAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnRemove = null;
    target.btnAdd = null;
  }
}
