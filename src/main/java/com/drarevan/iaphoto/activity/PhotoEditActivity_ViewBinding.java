/*
 * Binds PhotoEditActivity's views and click handlers to the view tree in the ButterKnife style.
 * The constructor looks up each id under the source view and stores the list, grid and loading
 * views in the activity's fields. It routes list and grid item clicks and two button clicks to
 * activity methods. Each clicked view is also kept in a private field so unbind can detach its
 * listener after the activity fields are nulled, and the base binding is set up first and torn
 * down last.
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

public class PhotoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoEditActivity target;

  private View listViewClick;
  private View gridViewClick;
  private View btnGalleryAddClick;
  private View btnConfirmClick;

  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    // With no explicit root, the activity's window decor view is searched, so every bound id must
    // be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    // castView throws if the view found under this id is not a ListView.
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    // Kept here because unbind nulls target.listView before it detaches this listener.
    listViewClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the parent, row view and row id are dropped.
        target.listViewOnItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewOnItemClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.gridViewOnItemClick(position);
      }
    });
    target.loadingListView = Utils.findRequiredView(source, R.id.loading_listview, "field 'loadingListView'");
    view = Utils.findRequiredView(source, R.id.btn_gallery_add, "method 'btnNavAddOnClick'");
    btnGalleryAddClick = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs its
    // reset, so a burst of taps in one frame calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnNavAddOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoEditActivity target = this.target;
    // A second unbind call fails here instead of running into the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.gridView = null;
    target.loadingListView = null;

    ((AdapterView<?>) listViewClick).setOnItemClickListener(null);
    listViewClick = null;
    ((AdapterView<?>) gridViewClick).setOnItemClickListener(null);
    gridViewClick = null;
    btnGalleryAddClick.setOnClickListener(null);
    btnGalleryAddClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;

    // Base bindings are cleared after this class's own, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
