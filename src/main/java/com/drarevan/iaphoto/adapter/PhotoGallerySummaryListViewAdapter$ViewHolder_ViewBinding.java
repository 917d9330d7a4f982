/*
 * Assigns the check icon, thumbnail, name and count views of a PhotoGallerySummaryListViewAdapter
 * row to its ViewHolder fields, and clears them on unbind. ButterKnife.bind finds this class from
 * the holder's class name.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoGallerySummaryListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGallerySummaryListViewAdapter.ViewHolder target;

  public PhotoGallerySummaryListViewAdapter$ViewHolder_ViewBinding(PhotoGallerySummaryListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both row layouts used by the summary adapter must contain all four ids, or this lookup
    // throws.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoGallerySummaryListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgThumb = null;
    target.txtName = null;
    target.txtCount = null;
  }
}
