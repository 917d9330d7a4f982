/*
 * Connects the fragment's annotated fields to the views with matching ids in the inflated layout.
 * It also forwards list item clicks to listViewOnItemClick with the row position. unbind reverses
 * this once: it nulls every bound field, removes the item listener, and throws if called again.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class AlbumFavoriteFragment_ViewBinding implements Unbinder {
  private AlbumFavoriteFragment target;

  /**
   * Kept so unbind can remove the item click listener from the same list view.
   */
  private View listViewView;

  public AlbumFavoriteFragment_ViewBinding(final AlbumFavoriteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", RadioGroup.class);
    target.btnTagAll = Utils.findRequiredViewAsType(source, R.id.btn_tag_all, "field 'btnTagAll'", RadioButton.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the fragment looks the row up in its own data.
        target.listViewOnItemClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumFavoriteFragment target = this.target;
    // target is set to null just below, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTagList = null;
    target.btnTagAll = null;
    target.btnSort = null;
    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
