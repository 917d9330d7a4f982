/*
 * Attaches the avatar ImageView of a grid cell to TrendsLikedGridViewAdapter.ViewHolder by looking
 * up the required id, and nulls it on unbind, which throws if called a second time.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class TrendsLikedGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrendsLikedGridViewAdapter.ViewHolder target;

  public TrendsLikedGridViewAdapter$ViewHolder_ViewBinding(TrendsLikedGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrendsLikedGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
