/*
 * Butter Knife binding for AlbumTplChooseActivity: it looks up the list, tag group, "all" button,
 * refresh layout and no-data view by ID and stores them in the activity's fields. List item clicks
 * are forwarded by position and sort-button clicks through a debounced listener. The two clickable
 * views are kept so unbind can detach their listeners after clearing the fields; a second unbind
 * throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumTplChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumTplChooseActivity target;

  private View listViewView;
  private View btnSortView;

  public AlbumTplChooseActivity_ViewBinding(AlbumTplChooseActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumTplChooseActivity_ViewBinding(final AlbumTplChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", RadioGroup.class);
    target.btnTagAll = Utils.findRequiredViewAsType(source, R.id.btn_tag_all, "field 'btnTagAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewOnItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'btnSortOnClick'");
    btnSortView = view;
    // The debouncing listener ignores rapid repeat clicks. The clicked view is passed on so the
    // sort menu can be placed at it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target first lets a repeated unbind fail before anything is touched.
    AlbumTplChooseActivity target = this.target;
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

    super.unbind();
  }
}
