/*
 * Fills the equity row holder's four view fields by looking up each id inside the item view, and
 * sets them back to null on unbind. The target is cleared first, so a second unbind finds it null
 * and throws.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyPartnerEquityRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPartnerEquityRecyclerViewAdapter.ViewHolder target;

  public MyPartnerEquityRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyPartnerEquityRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws while the holder is being built if the id is missing from the layout or
    // the view is not the stated class, instead of leaving the field null.
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MyPartnerEquityRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntro = null;
    target.txtTitle = null;
    target.icon = null;
    target.line = null;
  }
}
