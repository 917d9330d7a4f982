/*
 * Binds the five views of one group-grid cell to a PhotoGroupSimpleGridViewAdapter.ViewHolder and
 * later clears them, following the Butter Knife Unbinder pattern. The constructor looks up each
 * view by resource id inside the inflated source view and stores it in the holder's field. unbind
 * nulls those same fields and can run only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.drarevan.iaphoto.R;

public final class PhotoGroupSimpleGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private PhotoGroupSimpleGridViewAdapter.ViewHolder target;

  public PhotoGroupSimpleGridViewAdapter$ViewHolder_ViewBinding(PhotoGroupSimpleGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class, and the quoted field description goes into that error.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RCRelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    // The overlay is only shown and hidden, so a plain View lookup with no type check is enough.
    target.layer = Utils.findRequiredView(source, R.id.layer, "field 'layer'");
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoGroupSimpleGridViewAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.txtName = null;
    target.txtCount = null;
    target.layer = null;
    target.image = null;
  }
}
