/*
 * Assigns the listView, refreshLayout and layoutNoData fields of
 * PhotoRelationshipCircleAllFragment from the source view, throwing if an id is missing or has the
 * wrong view type. unbind sets the fields back to null, and only once.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class PhotoRelationshipCircleAllFragment_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleAllFragment target;

  public PhotoRelationshipCircleAllFragment_ViewBinding(PhotoRelationshipCircleAllFragment target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleAllFragment target = this.target;
    // A second unbind throws, because the first clears target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
  }
}
