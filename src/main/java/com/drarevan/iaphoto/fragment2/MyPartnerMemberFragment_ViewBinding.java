/*
 * Connects MyPartnerMemberFragment to its inflated layout: the constructor looks up the count
 * text, the recycler view, the refresh layout and the no-data layout by id in source and writes
 * them into the fragment's package-visible fields; unbind sets those four fields back to null.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class MyPartnerMemberFragment_ViewBinding implements Unbinder {
  private MyPartnerMemberFragment target;

  @UiThread
  public MyPartnerMemberFragment_ViewBinding(MyPartnerMemberFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // mismatched layout fails here rather than later.
    target.txtMemberCount = Utils.findRequiredViewAsType(source, R.id.txt_member_count, "field 'txtMemberCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartnerMemberFragment target = this.target;
    // A second call throws; target is dropped before the fields are cleared so this object no
    // longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMemberCount = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
  }
}
