/*
 * Binds CouponListViewAdapter.ViewHolder's coupon background image and five text views to their
 * ids in a coupon row, and nulls them all on unbind. Those six lookups are required and throw,
 * naming the field, if a view is absent or of another type. txtGetting is looked up as optional,
 * so it stays null when the inflated layout has no txt_getting view. The adapter reads it only
 * when canGetCoupon chose the getting layout.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CouponListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListViewAdapter.ViewHolder target;

  public CouponListViewAdapter$ViewHolder_ViewBinding(CouponListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCouponBg = Utils.findRequiredViewAsType(source, R.id.img_coupon_bg, "field 'imgCouponBg'", ImageView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDesc'", TextView.class);
    target.txtValidTime = Utils.findRequiredViewAsType(source, R.id.txt_valid_time, "field 'txtValidTime'", TextView.class);
    target.txtGetting = Utils.findOptionalViewAsType(source, R.id.txt_getting, "field 'txtGetting'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListViewAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCouponBg = null;
    target.txtAmount = null;
    target.txtLimit = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtValidTime = null;
    target.txtGetting = null;
  }
}
