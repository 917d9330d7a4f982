/*
 * Binds the single size label of a SizeAdapter.ViewHolder by id and nulls it again on unbind. As
 * with other bindings, a second unbind throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class SizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SizeAdapter.ViewHolder target;

  public SizeAdapter$ViewHolder_ViewBinding(SizeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view is looked up under t_size but stored in txtSize, and the lookup fails if that id is
    // missing or is not a TextView.
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.t_size, "field 'txtSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SizeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSize = null;
  }
}
