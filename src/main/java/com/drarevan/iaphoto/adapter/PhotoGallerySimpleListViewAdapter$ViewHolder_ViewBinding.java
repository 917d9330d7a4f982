/*
 * Assigns the name, count and image views of a PhotoGallerySimpleListViewAdapter row to its
 * ViewHolder fields, and clears them again on unbind. ButterKnife.bind finds this class from the
 * holder's class name.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoGallerySimpleListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoGallerySimpleListViewAdapter.ViewHolder target;

  public PhotoGallerySimpleListViewAdapter$ViewHolder_ViewBinding(PhotoGallerySimpleListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtImgCount = Utils.findRequiredViewAsType(source, R.id.txt_img_count, "field 'txtImgCount'", TextView.class);
    // The holder field called image is bound to the id img.
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoGallerySimpleListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtImgCount = null;
    target.image = null;
  }
}
