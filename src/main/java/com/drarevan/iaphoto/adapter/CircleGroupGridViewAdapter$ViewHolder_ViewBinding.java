/*
 * Looks up the four views a group grid cell needs in a row view, stores them in the holder's
 * fields, and clears those fields again on unbind. A missing id or a view of the wrong type makes
 * the lookup throw, so the cell layout must supply all four.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CircleGroupGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleGroupGridViewAdapter.ViewHolder target;

  public CircleGroupGridViewAdapter$ViewHolder_ViewBinding(CircleGroupGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtViewCount = Utils.findRequiredViewAsType(source, R.id.txt_view_count, "field 'txtViewCount'", TextView.class);
    target.txtPhotoCount = Utils.findRequiredViewAsType(source, R.id.txt_photo_count, "field 'txtPhotoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleGroupGridViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing, so
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtName = null;
    target.txtViewCount = null;
    target.txtPhotoCount = null;
  }
}
