/*
 * Fills the recommend row holder's title, image grid and copy, save and share buttons by looking
 * up each id inside the item view, and sets all five fields back to null on unbind. The target is
 * cleared first, so a repeated unbind throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyPartnerRecommendRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPartnerRecommendRecyclerViewAdapter.ViewHolder target;

  public MyPartnerRecommendRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyPartnerRecommendRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws while the holder is being built if its id is missing or the view is not
    // the stated class. A mismatch between layout and holder therefore shows up at once rather
    // than as a null field later.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  public void unbind() {
    MyPartnerRecommendRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.gridView = null;
    target.btnCopy = null;
    target.btnSave = null;
    target.btnShare = null;
  }
}
