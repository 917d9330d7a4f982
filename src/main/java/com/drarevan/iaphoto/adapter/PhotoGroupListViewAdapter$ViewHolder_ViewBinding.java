/*
 * Attaches the view fields of a PhotoGroupListViewAdapter.ViewHolder to the views inside one
 * inflated row, and later detaches them. The constructor looks up ten views by resource id with
 * Butter Knife's Utils.findRequiredViewAsType, which throws an error naming the field when an id
 * is missing or the view has another type. unbind sets the same fields back to null, so the
 * constructor must run first and unbind may run only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoGroupListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private PhotoGroupListViewAdapter.ViewHolder target;

  public PhotoGroupListViewAdapter$ViewHolder_ViewBinding(PhotoGroupListViewAdapter.ViewHolder target,
      View source) {
    // Stored before the lookups so unbind can reach the same holder later.
    this.target = target;

    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", RelativeLayout.class);
    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txt_dropdown, "field 'txtDropdown'", TextView.class);
    target.imgDropdown = Utils.findRequiredViewAsType(source, R.id.img_dropdown, "field 'imgDropdown'", ImageView.class);
    target.layoutNoImages = Utils.findRequiredViewAsType(source, R.id.layout_no_images, "field 'layoutNoImages'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    PhotoGroupListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call is rejected.
    this.target = null;

    target.btnSelect = null;
    target.txtName = null;
    target.btnMore = null;
    target.gridView = null;
    target.loading = null;
    target.layoutFooter = null;
    target.txtDropdown = null;
    target.imgDropdown = null;
    target.layoutNoImages = null;
    target.btnAdd = null;
  }
}
