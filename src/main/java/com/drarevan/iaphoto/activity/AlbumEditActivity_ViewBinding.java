/*
 * Connects AlbumEditActivity to its layout by the same pattern as the make screen. Views are found
 * by id under a root and cast into the activity's fields. Listeners then route the grid's item
 * clicks and the button taps to the activity's handler methods. Every view given a listener is
 * retained by the binding so that unbind can detach it. unbind may run only once, and clears the
 * activity's fields before the listeners and finally the base binding.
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

public class AlbumEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind. Its null state is what makes a repeated unbind throw.
   */
  private AlbumEditActivity target;

  /**
   * Retained listener owners. The buttons for nav back, save, image choose and preview exist only
   * here, since the activity has no field for them.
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
   * The decor view is the search root, covering the activity's full view hierarchy.
   */
  public AlbumEditActivity_ViewBinding(AlbumEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with its quoted description if the id is absent, so the layout
   * must contain all of them for construction to succeed.
   */
  public AlbumEditActivity_ViewBinding(final AlbumEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRightSide = Utils.findRequiredViewAsType(source, R.id.layout_right_side, "field 'layoutRightSide'", RelativeLayout.class);
    target.layoutGalleryInfo = Utils.findRequiredViewAsType(source, R.id.layout_gallery_info, "field 'layoutGalleryInfo'", LinearLayout.class);
    View view;
    // The item listener forwards just the position, p2, to gridviewItemOnClick, whose lowercase
    // name differs from the make screen's handler.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridviewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gridviewItemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fold, "field 'btnFold' and method 'btnFoldOnClick'");
    target.btnFold = Utils.castView(view, R.id.btn_fold, "field 'btnFold'", ImageButton.class);
    btnFoldView = view;
    // The debouncing listener filters out repeat clicks that arrive before the previous one has
    // been handed off.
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
    // The Done button's field is btnDone but its handler is btnDownOnClick.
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
    // Method-only binding: the view is found but never assigned on the activity, so only
    // btnNavBackView can release its listener.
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
    // The local copy lets the fields be cleared after this.target is nulled, and a second call
    // stops at the null check.
    AlbumEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected independently of the
    // activity's lifetime.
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
    // The grid's item listener has just been removed. The other retained views then follow the
    // same steps, and each anonymous listener holding target is released.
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

    // The base binding is torn down last, matching the constructor calling super first.
    super.unbind();
  }
}
