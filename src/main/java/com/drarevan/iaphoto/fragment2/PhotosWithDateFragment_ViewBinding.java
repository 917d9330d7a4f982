/*
 * Connects the fragment's listView and layoutNoImages fields to their views in the inflated
 * layout, and clears them again on unbind.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotosWithDateFragment_ViewBinding implements Unbinder {
  private PhotosWithDateFragment target;

  public PhotosWithDateFragment_ViewBinding(PhotosWithDateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted field name is used in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.layoutNoImages = Utils.findRequiredViewAsType(source, R.id.layout_no_images, "field 'layoutNoImages'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotosWithDateFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutNoImages = null;
  }
}
