/*
 * Looks up the detail screen's views in a given root view, stores them on the activity's fields,
 * and routes seven clickable views to the activity's handler methods through debounced listeners.
 * All binding happens in the constructor, after the base class has bound its own views. unbind
 * reverses it: it nulls the activity fields, detaches every listener set here, and then lets the
 * base class release its own bindings. A second unbind call throws, because the first one clears
 * the target reference.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoDetectDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null from construction until unbind, and its null value is how unbind detects a
   * repeated call.
   */
  private PhotoDetectDetailActivity target;

  /**
   * Each View field below holds a clicked view only so unbind can remove its listener later.
   * btnInfo, btnDownload and the two share buttons have no field on the activity, so these fields
   * are their only references here.
   */
  private View btnViewOrgView;

  private View layoutInfoLayerView;

  private View btnRemoveView;

  private View btnInfoView;

  private View btnDownloadView;

  private View btnShareWechatView;

  private View btnShareWechatCircleView;

  public PhotoDetectDetailActivity_ViewBinding(PhotoDetectDetailActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetectDetailActivity_ViewBinding(final PhotoDetectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent, and the typed variants also throw if the
    // view has another class. A layout change therefore fails here at bind time instead of
    // surfacing as a null later. The string only names the field in that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Shared temporary that holds each clickable view just long enough to save it and attach its
    // listener.
    View view;
    // Looked up once as a plain View and cast afterwards, so the same instance serves both the
    // field and the click listener.
    target.btnViewOrg = Utils.castView((View) (view = Utils.findRequiredView(source, R.id.btn_view_org, "field 'btnViewOrg' and method 'btnViewOrgOnClick'")), R.id.btn_view_org, "field 'btnViewOrg'", Button.class);
    btnViewOrgView = view;
    // Debounced, so a rapid double tap reaches the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnViewOrgOnClick();
      }
    });
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    target.layoutInfoLayer = Utils.castView((View) (view = Utils.findRequiredView(source, R.id.layout_info_layer, "field 'layoutInfoLayer' and method 'layoutLayerOnClick'")), R.id.layout_info_layer, "field 'layoutInfoLayer'", RelativeLayout.class);
    layoutInfoLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutLayerOnClick();
      }
    });
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.btnRemove = Utils.castView((View) (view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'")), R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRemoveOnClick();
      }
    });
    target.txtPhotoDimen = Utils.findRequiredViewAsType(source, R.id.txt_photo_dimen, "field 'txtPhotoDimen'", TextView.class);
    target.txtPhotoSize = Utils.findRequiredViewAsType(source, R.id.txt_photo_size, "field 'txtPhotoSize'", TextView.class);
    target.txtPhotoUploader = Utils.findRequiredViewAsType(source, R.id.txt_photo_uploader, "field 'txtPhotoUploader'", TextView.class);
    target.txtPhotoShotTime = Utils.findRequiredViewAsType(source, R.id.txt_photo_shot_time, "field 'txtPhotoShotTime'", TextView.class);
    // Only a click handler is bound for this view, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'btnInfoOnClick'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInfoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'btnDownloadOnClick'");
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDownloadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareWechatCircleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetectDetailActivity target = this.target;
    // The target reference is cleared right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.statusBar = null;
    target.txtPageCount = null;
    target.viewPager = null;
    target.btnViewOrg = null;
    target.layoutActions = null;
    target.layoutInfoLayer = null;
    target.layoutInfo = null;
    target.btnRemove = null;
    target.txtPhotoDimen = null;
    target.txtPhotoSize = null;
    target.txtPhotoUploader = null;
    target.txtPhotoShotTime = null;

    // Listeners are detached because each anonymous listener captures target, which would
    // otherwise keep the activity reachable from these views.
    btnViewOrgView.setOnClickListener(null);
    btnViewOrgView = null;
    layoutInfoLayerView.setOnClickListener(null);
    layoutInfoLayerView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;

    // The base class releases its bindings last, after this subclass has cleared its own.
    super.unbind();
  }
}
