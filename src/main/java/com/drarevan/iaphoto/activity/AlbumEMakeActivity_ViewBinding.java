/*
 * Connects AlbumEMakeActivity to its layout. The constructor looks up each view by id under a root
 * view and stores the typed view in the activity's fields. It also attaches listeners that forward
 * button taps and grid item clicks to the activity's handler methods. The binding keeps the target
 * and every view that carries a listener, so unbind can clear the activity's fields, detach those
 * listeners and drop its own references. The base binding runs first in the constructor and last
 * in unbind, and unbind works only once per instance.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumEMakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value means the bindings
   * were already released.
   */
  private AlbumEMakeActivity target;

  /**
   * Each listener-bearing view is held here because unbind must reach it again to remove its
   * listener. Some of these views, such as nav back or save, have no field on the activity, so
   * this is the only reference.
   */
  private View gridViewView;

  private View btnFoldView;

  private View btnPrevView;

  private View btnNextView;

  private View btnDoneView;

  private View btnNavBackView;

  private View btnSaveView;

  private View btnImageChooseView;

  private View btnPreviewView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  public AlbumEMakeActivity_ViewBinding(AlbumEMakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is absent. The quoted description names the field or
   * method and ends up in that error. A missing or mistyped view therefore fails at bind time
   * rather than as a later null dereference.
   */
  public AlbumEMakeActivity_ViewBinding(final AlbumEMakeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRightSide = Utils.findRequiredViewAsType(source, R.id.layout_right_side, "field 'layoutRightSide'", RelativeLayout.class);
    target.layoutGalleryInfo = Utils.findRequiredViewAsType(source, R.id.layout_gallery_info, "field 'layoutGalleryInfo'", LinearLayout.class);
    View view;
    // The grid's item listener passes only the clicked position, p2, to gridViewItemOnClick. The
    // adapter view, row view and row id are dropped.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gridViewItemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fold, "field 'btnFold' and method 'btnFoldOnClick'");
    target.btnFold = Utils.castView(view, R.id.btn_fold, "field 'btnFold'", ImageButton.class);
    btnFoldView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handed off, which guards the handlers against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFoldOnClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtPager = Utils.findRequiredViewAsType(source, R.id.txt_pager, "field 'txtPager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'btnPrevOnClick'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", ImageButton.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrevOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNextOnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextOnClick();
      }
    });
    target.txtGallery = Utils.findRequiredViewAsType(source, R.id.txt_gallery, "field 'txtGallery'", TextView.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txtGroup'", TextView.class);
    // The Done button is wired to the handler named btnDownOnClick, which is a different name from
    // its field, btnDone.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btnDownOnClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownOnClick();
      }
    });
    target.loadingGridView = Utils.findRequiredViewAsType(source, R.id.loading_gridview, "field 'loadingGridView'", AVLoadingIndicatorView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only a click handler is bound here. The activity gets no field for this button, so
    // btnNavBackView is the sole way to detach it later.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'btnNavBackOnClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavBackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveOnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image_choose, "method 'btnImageChoose'");
    btnImageChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnImageChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'btnPreviewOnClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPreviewOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind call hits the
    // null check and throws IllegalStateException.
    AlbumEMakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity's views be collected once the activity itself
    // is gone, even if the activity object stays referenced.
    target.layoutRightSide = null;
    target.layoutGalleryInfo = null;
    target.gridView = null;
    target.btnFold = null;
    target.viewPager = null;
    target.txtPager = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.txtGallery = null;
    target.txtGroup = null;
    target.btnDone = null;
    target.loadingGridView = null;
    target.refreshLayout = null;

    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    // The grid's item listener was detached just above. Each retained view is now dropped, and the
    // remaining click listeners are removed the same way. This matters because every anonymous
    // listener captures target and would otherwise keep it reachable from the view tree.
    gridViewView = null;
    btnFoldView.setOnClickListener(null);
    btnFoldView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnImageChooseView.setOnClickListener(null);
    btnImageChooseView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;

    // The base binding is released only after this class has finished, mirroring the constructor
    // where super ran first.
    super.unbind();
  }
}
