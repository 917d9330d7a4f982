/*
 * Binds the popup's RecyclerView into the mContent field and clears it again on unbind, as
 * ButterKnife's Unbinder for AgreeTypePopupWindow. Binding throws if the layout lacks the required
 * id.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AgreeTypePopupWindow_ViewBinding implements Unbinder {
  private AgreeTypePopupWindow target;

  public AgreeTypePopupWindow_ViewBinding(AgreeTypePopupWindow target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.rv_agreeTypePP_content, "field 'mContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgreeTypePopupWindow target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
