/*
 * Binds the RecyclerView field of a PhotoTypePopupWindow from its layout and fails with an
 * exception if the id is missing or of another type. unbind clears the field and throws if called
 * twice.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoTypePopupWindow_ViewBinding implements Unbinder {
  private PhotoTypePopupWindow target;

  public PhotoTypePopupWindow_ViewBinding(PhotoTypePopupWindow target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.rv_agreeTypePP_content, "field 'mContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoTypePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
