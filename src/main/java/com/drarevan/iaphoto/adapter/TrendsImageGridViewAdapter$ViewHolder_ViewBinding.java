/*
 * Attaches the two views of a photo grid cell to TrendsImageGridViewAdapter.ViewHolder by id, and
 * nulls them on unbind. Each view is a required lookup, so the cell layout must hold both ids with
 * the matching view types.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class TrendsImageGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrendsImageGridViewAdapter.ViewHolder target;

  public TrendsImageGridViewAdapter$ViewHolder_ViewBinding(TrendsImageGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendsImageGridViewAdapter.ViewHolder target = this.target;
    // unbind works once; calling it again throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtMore = null;
  }
}
