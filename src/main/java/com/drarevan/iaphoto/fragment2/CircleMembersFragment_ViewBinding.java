/*
 * Connects CircleMembersFragment to its layout: it finds the list, the refresh layout and the
 * empty view by id, stores them in the fragment's fields, and forwards each row tap's position to
 * listViewItemOnClick. unbind detaches the item listener, nulls those fields, and throws if called
 * a second time.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class CircleMembersFragment_ViewBinding implements Unbinder {
  private CircleMembersFragment target;

  private View listViewView;

  @UiThread
  public CircleMembersFragment_ViewBinding(final CircleMembersFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    // castView fails with the given description if the view is not a ListView.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    // Kept in its own field because unbind nulls the fragment's listView before it removes the
    // item listener.
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the tapped view and the row id are dropped.
        target.listViewItemOnClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
