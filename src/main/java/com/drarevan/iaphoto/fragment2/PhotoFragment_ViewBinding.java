/*
 * Binds PhotoFragment's tab buttons: the constructor looks up both radio buttons by id in source
 * and stores them as one list, and unbind clears that list.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // List order follows the ids, btn_tab_0 then btn_tab_1, which gives the tab index
    // PhotoFragment uses; each lookup throws if its view is missing.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind throws; the reference to the fragment is dropped first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;
  }
}
