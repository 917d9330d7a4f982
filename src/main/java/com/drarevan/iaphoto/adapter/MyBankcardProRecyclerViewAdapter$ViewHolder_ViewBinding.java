/*
 * Binds the bank name, card text, logo and background views of a bank-card holder from its item
 * view, and nulls them in unbind. findRequiredViewAsType fails with the field name if an id is
 * missing or has another widget type, so the item layout must keep all four.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyBankcardProRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBankcardProRecyclerViewAdapter.ViewHolder target;

  public MyBankcardProRecyclerViewAdapter$ViewHolder_ViewBinding(MyBankcardProRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'txtBankName'", TextView.class);
    target.txtCard = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txtCard'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBankcardProRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling twice.
    this.target = null;

    target.txtBankName = null;
    target.txtCard = null;
    target.imgBankLogo = null;
    target.imgBg = null;
  }
}
