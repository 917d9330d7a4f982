/*
 * Wires an AddressListViewAdapter.ViewHolder to its row views. The constructor looks up each
 * annotated field by its view id and casts it to the declared type. A missing id or a wrong view
 * type fails at bind time, and the field name is passed along for the error message. unbind() then
 * clears every field so the holder stops referencing the views.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AddressListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListViewAdapter.ViewHolder target;

  public AddressListViewAdapter$ViewHolder_ViewBinding(AddressListViewAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind() knows which holder to clear. It is set to null after the first unbind.
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtIsDefault = Utils.findRequiredView(source, R.id.txt_is_default, "field 'txtIsDefault'");
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
  }

  @Override
  public void unbind() {
    AddressListViewAdapter.ViewHolder target = this.target;
    // A second unbind() call hits this line and throws, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtMobile = null;
    target.txtIsDefault = null;
    target.txtAddress = null;
    target.btnCheck = null;
    target.btnEdit = null;
  }
}
