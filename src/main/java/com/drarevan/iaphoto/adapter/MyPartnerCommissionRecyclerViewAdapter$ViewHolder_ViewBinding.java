/*
 * Butter Knife binding for MyPartnerCommissionRecyclerViewAdapter.ViewHolder: the constructor
 * looks up four TextViews by id in source and assigns them to the holder, throwing if one is
 * missing or of another type. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyPartnerCommissionRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPartnerCommissionRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyPartnerCommissionRecyclerViewAdapter$ViewHolder_ViewBinding(MyPartnerCommissionRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPartnerCommissionRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.txtType = null;
  }
}
