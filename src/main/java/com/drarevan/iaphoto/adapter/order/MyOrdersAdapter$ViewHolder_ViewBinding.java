/*
 * Connects an order row's ViewHolder to twenty views found by id in the inflated row, each cast to
 * the type its field declares, and clears all of them again in unbind().
 */
package com.drarevan.iaphoto.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;

public final class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.ViewHolder target;

  /**
   * Lookups run in field order, and the first missing or mistyped id stops the constructor with an
   * exception, leaving the fields after it unset.
   */
  public MyOrdersAdapter$ViewHolder_ViewBinding(MyOrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks one of these ids, or the view under it is
    // another type, binding fails for the whole row.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.t_store_name = Utils.findRequiredViewAsType(source, R.id.t_store_name, "field 't_store_name'", TextView.class);
    target.t_state = Utils.findRequiredViewAsType(source, R.id.t_state, "field 't_state'", TextView.class);
    // These two fields are RCImageView from the gcssloop widget library, so the views under these
    // ids must be of that class and not a plain ImageView.
    target.img_store_avatar = Utils.findRequiredViewAsType(source, R.id.img_store_avatar, "field 'img_store_avatar'", RCImageView.class);
    target.btn_cert = Utils.findRequiredViewAsType(source, R.id.btn_cert, "field 'btn_cert'", ImageButton.class);
    target.img_showplan = Utils.findRequiredViewAsType(source, R.id.img_showplan, "field 'img_showplan'", RCImageView.class);
    target.t_date = Utils.findRequiredViewAsType(source, R.id.t_date, "field 't_date'", TextView.class);
    target.t_time = Utils.findRequiredViewAsType(source, R.id.t_time, "field 't_time'", TextView.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", ImageView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", ImageView.class);
    target.t_price = Utils.findRequiredViewAsType(source, R.id.t_price, "field 't_price'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  public void unbind() {
    MyOrdersAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call has already nulled target, so the holder
    // is never cleared twice without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so a holder kept after
    // its row is gone no longer keeps those views reachable.
    target.txtTitle = null;
    target.txtStatus = null;
    target.txtAmount = null;
    target.btnCancel = null;
    target.btnAction = null;
    target.imgCover = null;
    target.txtName = null;
    target.txtIntro = null;
    target.txtQuantity = null;
    target.t_store_name = null;
    target.t_state = null;
    target.img_store_avatar = null;
    target.btn_cert = null;
    target.img_showplan = null;
    target.t_date = null;
    target.t_time = null;
    target.riqi = null;
    target.shijian = null;
    target.t_price = null;
    target.btn_pay = null;
  }
}
