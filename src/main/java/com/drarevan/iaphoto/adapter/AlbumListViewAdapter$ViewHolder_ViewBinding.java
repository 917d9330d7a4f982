/*
 * Finds each view of an album row by resource id in the inflated row and stores it on the holder's
 * fields, throwing if a required view is missing. unbind later sets every field back to null so
 * the holder no longer keeps the row's views. The binding keeps its holder only until the first
 * unbind, and a second unbind call throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AlbumListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumListViewAdapter.ViewHolder target;

  public AlbumListViewAdapter$ViewHolder_ViewBinding(AlbumListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", LinearLayout.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then clears each of the holder's view fields,
    // so neither side keeps the views alive.
    this.target = null;

    target.imgCover = null;
    target.txtName = null;
    target.txtCount = null;
    target.txtTotal = null;
    target.txtType = null;
    target.txtDate = null;
    target.btnEdit = null;
    target.btnPrint = null;
    target.btnDelete = null;
  }
}
