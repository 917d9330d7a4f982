/*
 * Connects MyPartnerCommissionFragment to its inflated layout: the constructor finds the recycler
 * view, the refresh layout and the no-data layout by id in source and stores them in the
 * fragment's package-visible fields, and unbind sets those fields back to null.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class MyPartnerCommissionFragment_ViewBinding implements Unbinder {
  private MyPartnerCommissionFragment target;

  @UiThread
  public MyPartnerCommissionFragment_ViewBinding(MyPartnerCommissionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartnerCommissionFragment target = this.target;
    // A second unbind throws instead of passing quietly; target is cleared before the fields so
    // this object no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
  }
}
