/*
 * Binds MyOrdersFragment's list, refresh layout and empty-state views from an inflated layout, and
 * routes item taps on the list to the fragment. A single item click listener calls both of the
 * fragment's item handlers in turn. unbind() clears the fields and that listener, and throws if
 * called a second time.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  private View listViewView;

  public MyOrdersFragment_ViewBinding(final MyOrdersFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView', method 'listViewOnItemClick', and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // An AdapterView holds only one item click listener, so both @OnItemClick methods share
        // it. listViewOnItemClick runs first, then listViewItemOnClick, each with the same
        // position.
        target.listViewOnItemClick(position);
        target.listViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.img_no_data = null;
    target.txt_no_data = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
