/*
 * Binds the nine view fields of PhotoDateListViewAdapter.ViewHolder to the views with matching ids
 * inside one row view, and releases them again. The constructor fills every field from the source
 * view; unbind clears them and can run only once per binding.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoDateListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoDateListViewAdapter.ViewHolder target;

  public PhotoDateListViewAdapter$ViewHolder_ViewBinding(PhotoDateListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, using the given field description in its message, when source has no
    // view with that id or the view has another type, so a row layout missing any of these ids
    // fails here at bind time.
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", LinearLayout.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", RelativeLayout.class);
    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txt_dropdown, "field 'txtDropdown'", TextView.class);
    target.imgDropdown = Utils.findRequiredViewAsType(source, R.id.img_dropdown, "field 'imgDropdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoDateListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.btnSelect = null;
    target.txtDate = null;
    target.btnSort = null;
    target.txtSort = null;
    target.loading = null;
    target.gridView = null;
    target.layoutFooter = null;
    target.txtDropdown = null;
    target.imgDropdown = null;
  }
}
