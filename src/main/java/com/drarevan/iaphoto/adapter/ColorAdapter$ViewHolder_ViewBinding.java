/*
 * Binds ColorAdapter.ViewHolder's txtSize to the R.id.t_size TextView of a row and nulls it on
 * unbind; if the row lacks that view or it is another type, the lookup throws and names the field.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ViewHolder target;

  public ColorAdapter$ViewHolder_ViewBinding(ColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSize = Utils.findRequiredViewAsType(source, R.id.t_size, "field 'txtSize'", TextView.class);
  }

  @Override
  public void unbind() {
    ColorAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSize = null;
  }
}
