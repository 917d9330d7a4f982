/*
 * Binds the name and price TextViews and the equity RecyclerView of MyPartnerMakeActivity, and
 * routes taps on the apply button to btnApplyOnClick, which submits the partner order. unbind
 * throws if called twice; otherwise it nulls the three fields, detaches the click listener and
 * unbinds the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerMakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerMakeActivity target;

  private View btnApply;

  public MyPartnerMakeActivity_ViewBinding(MyPartnerMakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerMakeActivity_ViewBinding(final MyPartnerMakeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // All three lookups throw on a missing id or the wrong view type, so initView can use these
    // fields without null checks.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_partner_equity, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'btnApplyOnClick'");
    btnApply = view;
    // The debounced listener ignores a second tap that comes in quick succession, so one rapid
    // double tap does not submit two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnApplyOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerMakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPrice = null;
    target.mRecyclerView = null;

    btnApply.setOnClickListener(null);
    btnApply = null;

    super.unbind();
  }
}
