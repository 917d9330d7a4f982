/*
 * Looks up MyCoinTradeListActivity's list view, refresh layout and empty-state layout under the
 * given root, checks each against its declared type, and stores it in the activity's fields.
 * unbind clears those fields again and rejects a second call. No listeners are attached here,
 * because the activity registers its refresh listeners itself in setListener.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyCoinTradeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCoinTradeListActivity target;

  public MyCoinTradeListActivity_ViewBinding(MyCoinTradeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinTradeListActivity_ViewBinding(MyCoinTradeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCoinTradeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    super.unbind();
  }
}
