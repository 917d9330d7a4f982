/*
 * Connects MyAddressActivity's list, refresh layout and empty-state views to its fields, and
 * routes list item taps and add-button clicks to its handler methods. The two views that carry
 * listeners are kept in fields so that unbind can detach those listeners after nulling the
 * activity's fields; unbind may run only once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAddressActivity target;

  private View listViewView;

  private View btnAddView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, item view and row id are dropped.
        target.listViewItemOnClick(position);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'btnAddOnClick'");
    btnAddView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has run again, so a fast double tap reaches btnAddOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnAddOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // A cleared target means the bindings are already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.img_no_data = null;
    target.txt_no_data = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
