/*
 * Binds MyMessageActivity's views and click handlers after the base class binding, looking each
 * view up by id and failing when a required view is absent or of the wrong type. The button and
 * list views are kept in fields so unbind can detach their listeners. unbind clears the activity's
 * view fields and listeners and then calls the base unbind; a second call throws because the
 * target is already null.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMessageActivity target;

  private View btnNavRightView;
  private View listViewView;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Without an explicit root, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // Filters rapid repeated taps before calling btnNavRightOnClick, so one tap sends one mark-all
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; listViewOnItemClick uses it as an index into
        // listData.
        target.listViewOnItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A null target marks bindings already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    super.unbind();
  }
}
