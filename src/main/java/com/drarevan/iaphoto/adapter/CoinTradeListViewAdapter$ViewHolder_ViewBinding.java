/*
 * Connects the title, time and amount views of a coin trade row to a
 * CoinTradeListViewAdapter.ViewHolder. unbind releases them and succeeds only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CoinTradeListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinTradeListViewAdapter.ViewHolder target;

  public CoinTradeListViewAdapter$ViewHolder_ViewBinding(CoinTradeListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks that id or it has another widget
    // class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinTradeListViewAdapter.ViewHolder target = this.target;
    // A second call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;
    target.txtAmount = null;
  }
}
