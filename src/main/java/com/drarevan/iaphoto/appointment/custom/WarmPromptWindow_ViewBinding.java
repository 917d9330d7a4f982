/*
 * Looks up the cancel, confirm and hint TextViews of WarmPromptWindow by id in the inflated view
 * and assigns them to its fields; unbind sets them back to null.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class WarmPromptWindow_ViewBinding implements Unbinder {
  private WarmPromptWindow target;

  /**
   * Each lookup throws if its id is absent from source or the view is not a TextView.
   */
  public WarmPromptWindow_ViewBinding(WarmPromptWindow target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirm'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
  }

  /**
   * Only one call is allowed; later calls throw because target is already null.
   */
  @Override
  public void unbind() {
    WarmPromptWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mConfirm = null;
    target.mHint = null;
  }
}
