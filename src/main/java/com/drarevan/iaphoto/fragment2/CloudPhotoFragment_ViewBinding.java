/*
 * Finds the fragment's list, refresh layout, no-data view and create button in the inflated
 * layout, assigns them to its fields and wires the item and button clicks to its handlers; unbind
 * undoes all of it and succeeds only once.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class CloudPhotoFragment_ViewBinding implements Unbinder {
  private CloudPhotoFragment target;

  /**
   * Kept so unbind can detach the listener; view7f0900bd holds the create button for the same
   * reason.
   */
  private View view7f09030b;

  private View view7f0900bd;

  public CloudPhotoFragment_ViewBinding(final CloudPhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    view7f09030b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewItemOnClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_create_gallery, "method 'btnCreateGalleryOnClick'");
    view7f0900bd = view;
    // DebouncingOnClickListener drops a click that follows too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateGalleryOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CloudPhotoFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) view7f09030b).setOnItemClickListener(null);
    view7f09030b = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
