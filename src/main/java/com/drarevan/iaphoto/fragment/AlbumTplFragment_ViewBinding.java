/*
 * Connects AlbumTplFragment to its layout. The constructor looks up each view by id into the
 * fragment's fields and attaches listeners that forward list item clicks and sort button clicks to
 * the fragment's handlers. unbind undoes this by nulling the fields and detaching the listeners,
 * and it may be called only once per binding.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class AlbumTplFragment_ViewBinding implements Unbinder {
  private AlbumTplFragment target;

  /**
   * Kept so unbind can still detach the item click listener after the fragment's listView field is
   * cleared.
   */
  private View listViewView;

  private View btnSortView;

  public AlbumTplFragment_ViewBinding(final AlbumTplFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the view is missing or has
    // the wrong type.
    target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", RadioGroup.class);
    target.btnTagAll = Utils.findRequiredViewAsType(source, R.id.btn_tag_all, "field 'btnTagAll'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is forwarded; the parent, the item view and the row id are
        // dropped.
        target.listViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'btnSortOnClick'");
    btnSortView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSortOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumTplFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTagList = null;
    target.btnTagAll = null;
    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
  }
}
