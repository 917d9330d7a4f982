/*
 * Wires the four views of a sign-in list row into its view holder and clears them again: the
 * constructor looks each one up by id in the row view and fails if it is missing or of the wrong
 * type, and unbind sets every field back to null so the holder no longer refers to the views.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MySignInRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySignInRecyclerViewAdapter.ViewHolder target;

  public MySignInRecyclerViewAdapter$ViewHolder_ViewBinding(MySignInRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.imgCoin = Utils.findRequiredViewAsType(source, R.id.img_coin, "field 'imgCoin'", ImageView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.imgMark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'imgMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySignInRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.imgCoin = null;
    target.txtDay = null;
    target.imgMark = null;
  }
}
