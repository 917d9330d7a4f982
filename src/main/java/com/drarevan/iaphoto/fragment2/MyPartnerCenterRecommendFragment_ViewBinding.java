/*
 * Binds the recommend fragment's refresh layout, recycler view and no-data layout from source
 * through Butter Knife, each as a required view of a fixed class. unbind nulls those fields and
 * the stored target, so calling it a second time throws.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class MyPartnerCenterRecommendFragment_ViewBinding implements Unbinder {
  private MyPartnerCenterRecommendFragment target;

  @UiThread
  public MyPartnerCenterRecommendFragment_ViewBinding(MyPartnerCenterRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. The quoted string
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPartnerCenterRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoData = null;
  }
}
