/*
 * Assigns the cancel and confirm TextViews of a PortfolioPopupWindow from its layout, and each
 * lookup throws if the id is missing or not a TextView. The window sets its own click listeners,
 * so unbind only nulls the two fields, and a second unbind throws.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PortfolioPopupWindow_ViewBinding implements Unbinder {
  private PortfolioPopupWindow target;

  public PortfolioPopupWindow_ViewBinding(PortfolioPopupWindow target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    PortfolioPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mConfirm = null;
  }
}
