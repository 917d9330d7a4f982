/*
 * Binds the select button, date label and nested grid of one date row to a
 * PhotoLocalDateListViewAdapter.ViewHolder, and clears them in unbind. Each view is found by
 * resource id in the inflated row and checked against the expected class. A second unbind throws,
 * because target is already null by then.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoLocalDateListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoLocalDateListViewAdapter.ViewHolder target;

  public PhotoLocalDateListViewAdapter$ViewHolder_ViewBinding(PhotoLocalDateListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The nested GridView found here is what the row adapter later fills with a per-day image
    // adapter.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    PhotoLocalDateListViewAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.txtDate = null;
    target.gridView = null;
  }
}
