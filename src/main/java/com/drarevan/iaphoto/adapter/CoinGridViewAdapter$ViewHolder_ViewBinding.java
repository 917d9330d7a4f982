/*
 * Connects the four views of a coin grid cell to the fields of a CoinGridViewAdapter.ViewHolder.
 * unbind nulls them again and works only once after construction.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CoinGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinGridViewAdapter.ViewHolder target;

  public CoinGridViewAdapter$ViewHolder_ViewBinding(CoinGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong widget class throws an exception naming the quoted field, so the cell
    // layout must contain all four ids.
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imageSelected'", ImageView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtGiftAmount = Utils.findRequiredViewAsType(source, R.id.txt_gift_amount, "field 'txtGiftAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinGridViewAdapter.ViewHolder target = this.target;
    // A second call finds null and throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelected = null;
    target.txtQuantity = null;
    target.txtPrice = null;
    target.txtGiftAmount = null;
  }
}
