/*
 * Binds CircleActivityFragment's list, refresh layout and no-data view from the inflated layout,
 * and forwards list item clicks to listViewItemOnClick. unbind clears each bound field and the
 * click listener, and throws if called a second time.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class CircleActivityFragment_ViewBinding implements Unbinder {
  private CircleActivityFragment target;

  /**
   * Keeps the list view after construction so that unbind can detach its item-click listener.
   */
  private View view2131297035;

  public CircleActivityFragment_ViewBinding(final CircleActivityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    view2131297035 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.listViewItemOnClick(position);
      }
    });
    // findRequiredViewAsType both looks up and casts the view, failing with the quoted field
    // description when it is missing or of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleActivityFragment target = this.target;
    // target acts as the bound flag: it is nulled below, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) view2131297035).setOnItemClickListener(null);
    view2131297035 = null;
  }
}
