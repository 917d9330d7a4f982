/*
 * Connects PrivateCircleActivity's annotated fields to views found under a source view, and
 * forwards list item clicks to listViewItemOnClick with the clicked position. The one-argument
 * constructor uses the activity window's decor view as the source, and unbind reverses each step.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PrivateCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivateCircleActivity target;

  /**
   * Kept so unbind can detach the item click listener.
   */
  private View listViewItemView;

  public PrivateCircleActivity_ViewBinding(PrivateCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateCircleActivity_ViewBinding(PrivateCircleActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, so a layout without these views fails here
    // at bind time.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.listViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrivateCircleActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    listViewItemView = null;

    super.unbind();
  }
}
