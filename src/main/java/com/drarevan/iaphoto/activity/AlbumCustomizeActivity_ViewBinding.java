/*
 * Attaches AlbumCustomizeActivity's refresh layout, list, no-data view and make-album button with
 * ButterKnife. List item clicks go to listViewItemOnClick with only their position, and button
 * clicks go to btnMakeOnClick. The list and button views are kept so unbind can detach both
 * listeners, and unbind may run only once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCustomizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumCustomizeActivity target;

  private View listViewView;
  private View btnMakeView;

  public AlbumCustomizeActivity_ViewBinding(AlbumCustomizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeActivity_ViewBinding(final AlbumCustomizeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Required lookups fail with their description text when the id is missing, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on, and it counts the footer row like a data row.
        target.listViewItemOnClick(p2);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_make_album, "method 'btnMakeOnClick'");
    btnMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMakeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCustomizeActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    btnMakeView.setOnClickListener(null);
    btnMakeView = null;

    super.unbind();
  }
}
