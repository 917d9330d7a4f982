/*
 * Connects PhotoChooseActivity's annotated fields and handlers to its layout. The constructor
 * finds each view by id, stores it in the activity's field, and installs listeners that forward to
 * the matching handler method. unbind reverses this and may run only once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private PhotoChooseActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can detach it after the activity's
   * fields are cleared.
   */
  private View view7f0901a5;

  private View view7f0900c4;

  private View view7f09030e;

  private View view7f090295;

  private View view7f0902af;

  public PhotoChooseActivity_ViewBinding(PhotoChooseActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoChooseActivity_ViewBinding(final PhotoChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field or method, when the id is missing, so a
    // layout without any bound id fails at binding time.
    target.imgNavBack = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'imgNavBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'itemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    view7f0901a5 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the adapter view, row view and id are dropped.
        target.itemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    view7f0900c4 = view;
    // Button and view clicks use DebouncingOnClickListener, which drops rapid repeat clicks; grid
    // and list item clicks use plain listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.listview_dirs, "field 'listViewDirs' and method 'listViewItemOnClick'");
    target.listViewDirs = Utils.castView(view, R.id.listview_dirs, "field 'listViewDirs'", ListView.class);
    view7f09030e = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewItemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.layer, "field 'layer' and method 'layerOnClick'");
    target.layer = view;
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // This view is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_dir_title, "method 'layoutDirTitleOnClick'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutDirTitleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoChooseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNavBack = null;
    target.gridView = null;
    target.btnNavRight = null;
    target.listViewDirs = null;
    target.layer = null;
    target.imgArrow = null;

    ((AdapterView<?>) view7f0901a5).setOnItemClickListener(null);
    view7f0901a5 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    ((AdapterView<?>) view7f09030e).setOnItemClickListener(null);
    view7f09030e = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;

    // Base class bindings are released last.
    super.unbind();
  }
}
