/*
 * Binds a PhotoGalleryDetailListViewAdapter.ViewHolder to its row layout: the constructor looks up
 * four required child views of source by id and stores them in the holder's fields, failing if one
 * is missing or of the wrong type. unbind nulls those fields and the stored target.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoGalleryDetailListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGalleryDetailListViewAdapter.ViewHolder target;

  public PhotoGalleryDetailListViewAdapter$ViewHolder_ViewBinding(
      PhotoGalleryDetailListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", ImageButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    PhotoGalleryDetailListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.txtDate = null;
    target.btnSort = null;
    target.gridView = null;
  }
}
