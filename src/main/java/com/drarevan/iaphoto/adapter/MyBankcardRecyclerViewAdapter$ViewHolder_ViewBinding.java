/*
 * Binds a bank-card chooser row holder: name text, logo, selection icon and a divider view. The
 * divider is fetched with findRequiredView, without a type check, since the field is a plain View;
 * the others fail with the field name if missing or of another type.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyBankcardRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBankcardRecyclerViewAdapter.ViewHolder target;

  public MyBankcardRecyclerViewAdapter$ViewHolder_ViewBinding(MyBankcardRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'txtBankName'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MyBankcardRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws, as target is already null.
    this.target = null;

    target.txtBankName = null;
    target.imgBankLogo = null;
    target.imgSelected = null;
    target.line = null;
  }
}
