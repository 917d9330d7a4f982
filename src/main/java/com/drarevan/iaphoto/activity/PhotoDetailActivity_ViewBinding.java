/*
 * Connects PhotoDetailActivity's view fields and click handlers to views found under a root view,
 * and later undoes that link. The constructor looks up each required view by id and assigns it to
 * the activity's field. Views that take clicks get a debounced listener that forwards to the
 * matching activity method, and the view is also kept in one of the *ClickView fields. unbind may
 * run only once after construction: it nulls the activity's fields, detaches every listener
 * through those kept references, then lets the base binding clear its own state.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that bindings were
   * already cleared.
   */
  private PhotoDetailActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener, including views with no
   * matching activity field, so unbind can detach the listener later.
   */
  private View txtFeelingClickView;

  private View btnViewOrgClickView;

  private View btnTagAddClickView;

  private View btnCopyClickView;

  private View btnCutClickView;

  private View btnRemoveClickView;

  private View btnDeleteClickView;

  private View btnDownloadClickView;

  private View btnDownloadSingleClickView;

  private View btnFullCloseClickView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found; the content must already be set, or the first required lookup fails.
   */
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; super runs first so base-class
   * bindings exist before these.
   */
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted text only names the member in that error message.
    target.txtTopPager = Utils.findRequiredViewAsType(source, R.id.txt_top_pager, "field 'txtTopPager'", TextView.class);
    target.txtFullPager = Utils.findRequiredViewAsType(source, R.id.txt_pager_full, "field 'txtFullPager'", TextView.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_view_pager, "field 'topViewPager'", ViewPager.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fullViewPager = Utils.findRequiredViewAsType(source, R.id.full_view_pager, "field 'fullViewPager'", ViewPager.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTags'", AutoWrapLineLayout.class);
    target.txtDateShot = Utils.findRequiredViewAsType(source, R.id.txt_date_shot, "field 'txtDateShot'", TextView.class);
    target.txtDateUpload = Utils.findRequiredViewAsType(source, R.id.txt_date_upload, "field 'txtDateUpload'", TextView.class);
    // For a view that is both a field and a click target, lookup and cast are split so the same
    // view object can be kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.txt_feeling, "field 'txtFeeling' and method 'txtFeelingOnClick'");
    target.txtFeeling = Utils.castView(view, R.id.txt_feeling, "field 'txtFeeling'", TextView.class);
    txtFeelingClickView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtFeelingOnClick();
      }
    });
    target.layoutFullScreen = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'layoutFullScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_view_org, "field 'btnViewOrg' and method 'btnViewOrgOnClick'");
    target.btnViewOrg = Utils.castView(view, R.id.btn_view_org, "field 'btnViewOrg'", Button.class);
    btnViewOrgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewOrgOnClick();
      }
    });
    // Only a handler is bound here, with no activity field; the view stays reachable solely
    // through btnTagAddClickView.
    view = Utils.findRequiredView(source, R.id.btn_tag_add, "method 'btnTagAddOnClick'");
    btnTagAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTagAddOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
    btnCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cut, "method 'btnCutOnClick'");
    btnCutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'btnRemoveOnClick'");
    btnRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'btnDeleteOnClick'");
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'btnDownloadOnClick'");
    btnDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadOnClick();
      }
    });
    // A second view routes to the same btnDownloadOnClick handler; it gets its own listener and
    // stored reference, so both views are detached in unbind.
    view = Utils.findRequiredView(source, R.id.btn_download_single, "method 'btnDownloadOnClick'");
    btnDownloadSingleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_close, "method 'btnFullCloseOnClick'");
    btnFullCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFullCloseOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before any clearing, so a second unbind
    // call throws instead of clearing again.
    PhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views once unbound.
    target.txtTopPager = null;
    target.txtFullPager = null;
    target.topViewPager = null;
    target.viewPager = null;
    target.fullViewPager = null;
    target.layoutTags = null;
    target.txtDateShot = null;
    target.txtDateUpload = null;
    target.txtFeeling = null;
    target.layoutFullScreen = null;
    target.btnViewOrg = null;

    // Removing listeners drops the anonymous classes, which capture target, from the views; each
    // stored view is non-null here because every lookup in the constructor was required.
    txtFeelingClickView.setOnClickListener(null);
    txtFeelingClickView = null;
    btnViewOrgClickView.setOnClickListener(null);
    btnViewOrgClickView = null;
    btnTagAddClickView.setOnClickListener(null);
    btnTagAddClickView = null;
    btnCopyClickView.setOnClickListener(null);
    btnCopyClickView = null;
    btnCutClickView.setOnClickListener(null);
    btnCutClickView = null;
    btnRemoveClickView.setOnClickListener(null);
    btnRemoveClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    btnDownloadClickView.setOnClickListener(null);
    btnDownloadClickView = null;
    btnDownloadSingleClickView.setOnClickListener(null);
    btnDownloadSingleClickView = null;
    btnFullCloseClickView.setOnClickListener(null);
    btnFullCloseClickView = null;

    // Base state is cleared last, after this subclass has released its own references.
    super.unbind();
  }
}
