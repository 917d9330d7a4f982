/*
 * Binds the image and select button of a photo grid cell to its view holder by id, throwing if
 * either is missing or of another type, and unbind sets both fields back to null.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoChooseGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoChooseGridViewAdapter.ViewHolder target;

  public PhotoChooseGridViewAdapter$ViewHolder_ViewBinding(PhotoChooseGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotoChooseGridViewAdapter.ViewHolder target = this.target;
    // Clearing twice is an error, because the first unbind already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnSelect = null;
  }
}
