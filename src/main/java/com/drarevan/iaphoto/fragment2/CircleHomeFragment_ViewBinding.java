/*
 * Connects CircleHomeFragment to its layout: it finds each view by id, stores it in the fragment's
 * fields, and forwards row taps and nav-button taps to the fragment's handlers. The listener views
 * are kept in their own fields so unbind can detach them after nulling the fragment's fields.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class CircleHomeFragment_ViewBinding implements Unbinder {
  private CircleHomeFragment target;

  private View listViewView;

  private View btnNavCreateView;

  @UiThread
  public CircleHomeFragment_ViewBinding(final CircleHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, and it is used in the error
    // raised if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped row's position is forwarded; the view and the row id are ignored.
        target.listViewItemOnClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_create, "method 'btnCreateGalleryOnClick'");
    btnNavCreateView = view;
    // The debouncing listener drops repeat taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateGalleryOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleHomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    btnNavCreateView.setOnClickListener(null);
    btnNavCreateView = null;
  }
}
