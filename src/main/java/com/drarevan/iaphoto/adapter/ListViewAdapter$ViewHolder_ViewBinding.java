/*
 * Connects a ListViewAdapter.ViewHolder to one inflated tab row. The constructor finds the decor
 * view, tag text and tab layout by id and stores them in the holder. unbind nulls those fields and
 * the target.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListViewAdapter.ViewHolder target;

  @UiThread
  public ListViewAdapter$ViewHolder_ViewBinding(ListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // view_decor is looked up as a plain View with no type check, while the other two lookups are
    // checked against TextView and LinearLayout.
    target.view_decor = Utils.findRequiredView(source, R.id.view_decor, "field 'view_decor'");
    target.t_tag = Utils.findRequiredViewAsType(source, R.id.t_tag, "field 't_tag'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_decor = null;
    target.t_tag = null;
    target.ll_tab = null;
  }
}
