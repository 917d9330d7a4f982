/*
 * Binds the coupon list and the empty-state layout of CouponChooseActivity, and routes list item
 * taps to listViewItemOnClick with the tapped position. The list view is kept so unbind can remove
 * the item listener. unbind throws if it is called twice.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CouponChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponChooseActivity target;

  private View listViewItemView;

  public CouponChooseActivity_ViewBinding(CouponChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponChooseActivity_ViewBinding(final CouponChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so an error for a missing id names
    // both.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    // castView checks the type on its own, so a wrong view type is reported against the field
    // name.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and row id are ignored.
        target.listViewItemOnClick(p2);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponChooseActivity target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.listView = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    listViewItemView = null;

    super.unbind();
  }
}
