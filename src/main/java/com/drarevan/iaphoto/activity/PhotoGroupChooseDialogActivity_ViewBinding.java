/*
 * Binds the dialog's list, grid and loading views into the activity's fields. List and grid item
 * clicks are forwarded by position, and a click on the backdrop layer goes to layerOnClick. The
 * constructor keeps each clickable view so that unbind can remove its listener. unbind works only
 * once: it clears the target, nulls the fields, detaches all three listeners, and then lets the
 * base class unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGroupChooseDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGroupChooseDialogActivity target;

  private View listViewView;
  private View gridViewView;
  private View layerView;

  public PhotoGroupChooseDialogActivity_ViewBinding(PhotoGroupChooseDialogActivity target) {
    // The decor view is the lookup root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGroupChooseDialogActivity_ViewBinding(final PhotoGroupChooseDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this description if R.id.listview is missing from the layout.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewOnItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewOnItemClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed; it indexes the activity's grid data.
        target.gridViewOnItemClick(p2);
      }
    });
    target.loadingListView = Utils.findRequiredView(source, R.id.loading_listview, "field 'loadingListView'");
    // The layer is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    layerView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap triggers a single
    // close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGroupChooseDialogActivity target = this.target;
    // A second unbind throws here rather than failing on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.gridView = null;
    target.loadingListView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;
    // Detaches the backdrop click so the listener no longer references the activity.
    layerView.setOnClickListener(null);
    layerView = null;

    super.unbind();
  }
}
