/*
 * Binds AlbumWithTagFragment's grid, refresh layout and no-data view from the inflated layout, and
 * routes grid item clicks to gridViewItemOnClick with the tapped position. unbind clears all of
 * these and may run only once.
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

public class AlbumWithTagFragment_ViewBinding implements Unbinder {
  private AlbumWithTagFragment target;

  /**
   * Keeps the grid after construction so that unbind can remove the item-click listener set here.
   */
  private View view2131296677;

  public AlbumWithTagFragment_ViewBinding(final AlbumWithTagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the view, naming both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    view2131296677 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.gridViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumWithTagFragment target = this.target;
    // target is nulled below, so a second unbind always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) view2131296677).setOnItemClickListener(null);
    view2131296677 = null;
  }
}
