/*
 * Finds a dimension row's name text, more button and wrapping chip container by id and stores them
 * on the holder, throwing if a required view is missing. unbind sets all three fields back to
 * null, and calling it a second time throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;

public final class AlbumSKUDimensListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumSKUDimensListViewAdapter.ViewHolder target;

  public AlbumSKUDimensListViewAdapter$ViewHolder_ViewBinding(
      AlbumSKUDimensListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", LinearLayout.class);
    target.layoutDimenList = Utils.findRequiredViewAsType(source, R.id.layout_dimen_list, "field 'layoutDimenList'", AutoWrapLineLayout.class);
  }

  @Override
  public void unbind() {
    AlbumSKUDimensListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.btnMore = null;
    target.layoutDimenList = null;
  }
}
