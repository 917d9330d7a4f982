/*
 * Binds the fragment's list, refresh layout and no-data layout from source by id, failing if any
 * is missing, and sends list item clicks to listViewOnItemClick with the clicked position. unbind
 * undoes this once by nulling the fields and removing the click listener. A second unbind call
 * throws.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class PhotoRelationshipCircleMemberWaitingFragment_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleMemberWaitingFragment target;

  /**
   * Holds the list view only so unbind can remove the click listener set on it.
   */
  private View view7f09030b;

  public PhotoRelationshipCircleMemberWaitingFragment_ViewBinding(final PhotoRelationshipCircleMemberWaitingFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    view7f09030b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position,
          long id) {
        // Only the position is passed on, and it counts the footer row, which the fragment's
        // handler filters out.
        target.listViewOnItemClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleMemberWaitingFragment target = this.target;
    // The first unbind nulls target, so any repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) view7f09030b).setOnItemClickListener(null);
    view7f09030b = null;
  }
}
