/*
 * Connects a PhotoRelationshipCircleMemberFormalFragment to its inflated layout. The constructor
 * finds the list, the refresh layout and the empty-data layout by id and assigns them to the
 * fragment's fields. It also sends the list's item clicks and long clicks to the fragment's two
 * handlers. unbind undoes all of this and may run only once.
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

public class PhotoRelationshipCircleMemberFormalFragment_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleMemberFormalFragment target;

  /**
   * Kept so unbind can detach both listeners from the same list view after the fragment's field
   * has been cleared.
   */
  private View listViewView;

  public PhotoRelationshipCircleMemberFormalFragment_ViewBinding(final PhotoRelationshipCircleMemberFormalFragment target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails with an error that names these members,
    // so the layout and the fragment's annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView', method 'listViewOnItemClick', and method 'listViewOnItemLongClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.listViewOnItemClick(position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The handler's result is passed straight through, so a true return consumes the long
        // press.
        return target.listViewOnItemLongClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleMemberFormalFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    ((AdapterView<?>) listViewView).setOnItemLongClickListener(null);
    listViewView = null;
  }
}
