/*
 * Binds the photo-detail activity's views to its fields and wires its click handlers. The
 * constructor looks up each required view under the root, casts it and assigns it to the activity,
 * and attaches debounced listeners that call the activity's handler methods. Four clickable views
 * are both fields and handlers, and five are handler-only. unbind reverses this: it nulls the
 * activity fields, removes every listener it set, then calls the base unbind. A second unbind
 * throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the photo pager, its info panel, action bar and selection views, and their click handlers.
 */
public class PhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from the constructor until unbind; unbind treats null as already cleared.
   */
  private PhotoDetailActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener, including views the
   * activity does not keep.
   */
  private View btnRemoveView;

  private View btnViewOrgView;

  private View layoutCheckView;

  private View btnDoneView;

  private View btnInfoView;

  private View layoutLayerView;

  private View btnDownloadView;

  private View btnShareWechatView;

  private View btnShareWechatCircleView;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // With no root given, the window's decor view is used, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    // The base class binds its own views first, before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // The text names the field, so the exception raised for a missing view says which binding
    // failed.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // For a view that is both a field and a handler, the view is found once, cast to its type,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
    btnRemoveView = view;
    // The debouncing listener drops a further click that comes before the first one is handled, so
    // btnRemoveOnClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_view_org, "field 'btnViewOrg' and method 'btnViewOrgOnClick'");
    target.btnViewOrg = Utils.castView(view, R.id.btn_view_org, "field 'btnViewOrg'", Button.class);
    btnViewOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewOrgOnClick();
      }
    });
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.layoutInfoLayer = Utils.findRequiredViewAsType(source, R.id.layout_info_layer, "field 'layoutInfoLayer'", RelativeLayout.class);
    target.txtPhotoDimen = Utils.findRequiredViewAsType(source, R.id.txt_photo_dimen, "field 'txtPhotoDimen'", TextView.class);
    target.txtPhotoSize = Utils.findRequiredViewAsType(source, R.id.txt_photo_size, "field 'txtPhotoSize'", TextView.class);
    target.txtPhotoUploader = Utils.findRequiredViewAsType(source, R.id.txt_photo_uploader, "field 'txtPhotoUploader'", TextView.class);
    target.txtPhotoShotTime = Utils.findRequiredViewAsType(source, R.id.txt_photo_shot_time, "field 'txtPhotoShotTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_check, "field 'layoutCheck' and method 'layoutCheckOnClick'");
    target.layoutCheck = Utils.castView(view, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    layoutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCheckOnClick();
      }
    });
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btnDoneOnClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneOnClick();
      }
    });
    // btn_info has only a handler and no activity field, so the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'btnInfoOnClick'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInfoOnClick();
      }
    });
    // layout_layer, the download button and both share buttons below are also handler-only
    // bindings, wired the same way.
    view = Utils.findRequiredView(source, R.id.layout_layer, "method 'layoutLayerOnClick'");
    layoutLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLayerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'btnDownloadOnClick'");
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work so a second call is caught by the check above.
    this.target = null;

    // Each view field on the activity is nulled so the activity no longer holds the views after
    // unbinding.
    target.statusBar = null;
    target.txtNavTitle = null;
    target.viewPager = null;
    target.btnRemove = null;
    target.txtPageCount = null;
    target.btnViewOrg = null;
    target.layoutActions = null;
    target.layoutInfo = null;
    target.layoutInfoLayer = null;
    target.txtPhotoDimen = null;
    target.txtPhotoSize = null;
    target.txtPhotoUploader = null;
    target.txtPhotoShotTime = null;
    target.layoutCheck = null;
    target.imgCheck = null;
    target.btnDone = null;

    // Listeners are removed from all nine stored views, since those listeners refer to the
    // activity.
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnViewOrgView.setOnClickListener(null);
    btnViewOrgView = null;
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    layoutLayerView.setOnClickListener(null);
    layoutLayerView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;

    // The base bindings are released last, after this class's own views.
    super.unbind();
  }
}
