/*
 * Binds AlbumMyFragment's grid, refresh layout and empty-data placeholder to its fields and routes
 * grid item taps to gridViewItemOnClick. unbind() clears those fields and the item listener, and
 * throws if it is called a second time.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class AlbumMyFragment_ViewBinding implements Unbinder {
  private AlbumMyFragment target;

  /**
   * Kept separately so unbind() can remove the item listener after the fragment's gridView field
   * is cleared.
   */
  private View gridViewClickView;

  public AlbumMyFragment_ViewBinding(final AlbumMyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded, and the fragment uses it as an index into its own
        // listData.
        target.gridViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumMyFragment target = this.target;
    // A null target means unbind() already ran, so the listener and fields were cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) gridViewClickView).setOnItemClickListener(null);
    gridViewClickView = null;
  }
}
