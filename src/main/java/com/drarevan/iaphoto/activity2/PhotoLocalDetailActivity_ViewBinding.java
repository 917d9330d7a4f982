/*
 * Connects PhotoLocalDetailActivity to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and attaches click listeners that call the activity's
 * handler methods. Views that have a handler are also kept in this object's fields so their
 * listeners can be detached later. unbind clears the activity's fields and those listeners, then
 * hands off to the base binding; it may run only once per binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLocalDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PhotoLocalDetailActivity target;

  /**
   * One field per view that has a click handler. The info, upload, remove and both share buttons
   * have no activity field, so these fields are their only references here.
   */
  private View btnDoneView;
  private View layoutInfoLayerView;
  private View layoutCheckView;
  private View btnInfoView;
  private View btnUploadView;
  private View btnRemoveView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public PhotoLocalDetailActivity_ViewBinding(PhotoLocalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLocalDetailActivity_ViewBinding(final PhotoLocalDetailActivity target,
      View source) {
    // The base binding receives the same target and root before this class binds its own views.
    super(target, source);

    this.target = target;

    // findRequiredView throws with a message naming the field or method when the id is absent from
    // the layout. The AsType variant also checks the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btnDoneOnClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them, so a quick
    // double tap does not run the handler twice, for example opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneOnClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_info_layer, "field 'layoutInfoLayer' and method 'layoutLayerOnClick'");
    target.layoutInfoLayer = Utils.castView(view, R.id.layout_info_layer, "field 'layoutInfoLayer'", RelativeLayout.class);
    layoutInfoLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLayerOnClick();
      }
    });
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.txtPhotoDimen = Utils.findRequiredViewAsType(source, R.id.txt_photo_dimen, "field 'txtPhotoDimen'", TextView.class);
    target.txtPhotoSize = Utils.findRequiredViewAsType(source, R.id.txt_photo_size, "field 'txtPhotoSize'", TextView.class);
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
    // Only the method is bound for this id, so the view is kept in this object and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'btnInfoOnClick'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInfoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'btnUploadOnClick'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUploadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'btnRemoveOnClick'");
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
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
    PhotoLocalDetailActivity target = this.target;
    // A second unbind fails at once instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views after unbind.
    target.statusBar = null;
    target.txtNavTitle = null;
    target.txtPageCount = null;
    target.btnDone = null;
    target.viewPager = null;
    target.layoutActions = null;
    target.layoutInfoLayer = null;
    target.layoutInfo = null;
    target.txtPhotoDimen = null;
    target.txtPhotoSize = null;
    target.txtPhotoShotTime = null;
    target.layoutCheck = null;
    target.imgCheck = null;

    // Detaching each listener stops later clicks from calling into the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    layoutInfoLayerView.setOnClickListener(null);
    layoutInfoLayerView = null;
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
