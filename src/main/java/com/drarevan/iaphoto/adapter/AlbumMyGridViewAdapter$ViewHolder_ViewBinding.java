/*
 * Finds the cover, name, date, price and print views of a grid album cell by id and stores them on
 * the holder, throwing if a required view is missing. unbind sets every field back to null, and
 * calling it a second time throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AlbumMyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumMyGridViewAdapter.ViewHolder target;

  public AlbumMyGridViewAdapter$ViewHolder_ViewBinding(AlbumMyGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
  }

  @Override
  public void unbind() {
    AlbumMyGridViewAdapter.ViewHolder target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtName = null;
    target.txtDate = null;
    target.txtPrice = null;
    target.btnPrint = null;
  }
}
