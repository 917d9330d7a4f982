/*
 * Connects MyCoinActivity's fields and handlers to its layout. Each required view is looked up
 * under source, checked against the declared type and stored in the activity. The nav button, the
 * grid and the confirm button get listeners that forward to the activity's handler methods. Their
 * View references are kept so unbind can detach those listeners later.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyCoinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCoinActivity target;

  private View navRightView;
  private View gridViewView;
  private View confirmView;

  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    navRightView = view;
    // A debouncing listener, so a quick double tap does not run btnNavRightOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    target.txtCoinBalance = Utils.findRequiredViewAsType(source, R.id.txt_coin_balance, "field 'txtCoinBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gridview_coins, "field 'gridView' and method 'gridViewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview_coins, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the row view and row id are dropped.
        target.gridViewItemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCoinActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.txtCoinBalance = null;
    target.gridView = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks into the activity.
    navRightView.setOnClickListener(null);
    navRightView = null;
    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
