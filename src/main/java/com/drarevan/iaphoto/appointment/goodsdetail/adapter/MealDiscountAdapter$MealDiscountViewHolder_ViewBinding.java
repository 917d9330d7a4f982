/*
 * Connects a MealDiscountViewHolder's nine view fields to views in an inflated row, and later
 * disconnects them. The constructor looks up each view by id in the source view and assigns it
 * straight into the holder's package-visible field. unbind clears the saved target reference first
 * and then nulls every field, so the holder stops referencing its views. Because the target is
 * cleared, a second unbind on the same binding throws.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MealDiscountAdapter$MealDiscountViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private MealDiscountAdapter.MealDiscountViewHolder target;

  public MealDiscountAdapter$MealDiscountViewHolder_ViewBinding(
      MealDiscountAdapter.MealDiscountViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the source view, and
    // the quoted field name appears in that error message.
    target.platDraw = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_platDraw, "field 'platDraw'", TextView.class);
    target.storeDraw = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_storeDraw, "field 'storeDraw'", TextView.class);
    target.platLayout = Utils.findRequiredViewAsType(source, R.id.rl_mealDiscount_platLayout, "field 'platLayout'", RelativeLayout.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.rl_mealDiscount_storeLayout, "field 'storeLayout'", RelativeLayout.class);
    target.mStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_storeTitle, "field 'mStoreTitle'", TextView.class);
    target.mPlatTitle = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_platTitle, "field 'mPlatTitle'", TextView.class);
    target.mPlatSum = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_platSum, "field 'mPlatSum'", TextView.class);
    target.mStoreSum = Utils.findRequiredViewAsType(source, R.id.tv_mealDiscount_storeSum, "field 'mStoreSum'", TextView.class);
    // The divider is bound as a plain View with no cast, since only its visibility is used.
    target.mLine = Utils.findRequiredView(source, R.id.vw_mealDiscount_line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    MealDiscountAdapter.MealDiscountViewHolder target = this.target;
    // Guards against double release; closeButterKnife in MealDiscountAdapter reaches this if it is
    // called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platDraw = null;
    target.storeDraw = null;
    target.platLayout = null;
    target.storeLayout = null;
    target.mStoreTitle = null;
    target.mPlatTitle = null;
    target.mPlatSum = null;
    target.mStoreSum = null;
    target.mLine = null;
  }
}
