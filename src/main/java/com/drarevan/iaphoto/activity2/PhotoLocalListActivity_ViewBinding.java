/*
 * Binds the fields of PhotoLocalListActivity to views from its layout and sends clicks on six
 * buttons to its handler methods. The constructor looks up each id in source, fails if the view is
 * missing, casts it to the field's type and attaches a debouncing listener that calls the matching
 * method. Views that get a listener are kept in fields so unbind can detach it. unbind works only
 * once and then clears the target.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLocalListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PhotoLocalListActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View btnCancelView;
  private View btnPhotoMoreView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;
  /**
   * Upload and remove have click handlers but no field on the activity, so these references are
   * all that is kept for them.
   */
  private View btnUploadView;
  private View btnRemoveView;

  public PhotoLocalListActivity_ViewBinding(PhotoLocalListActivity target) {
    // With no source given, lookups start from the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLocalListActivity_ViewBinding(final PhotoLocalListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and the method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
    target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
    btnPhotoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view, which the activity uses to place its menu.
        target.btnPhotoMoreOnClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.layoutNoImages = Utils.findRequiredViewAsType(source, R.id.layout_no_images, "field 'layoutNoImages'", LinearLayout.class);
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'btnShareWechatOnClick'");
    target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", RadioButton.class);
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle' and method 'btnShareWechatCircleOnClick'");
    target.btnShareWechatCircle = Utils.castView(view, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle'", RadioButton.class);
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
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
  }

  @Override
  public void unbind() {
    PhotoLocalListActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnPhotoMore = null;
    target.listView = null;
    target.layoutNoImages = null;
    target.layoutTools = null;
    target.btnShareWechat = null;
    target.btnShareWechatCircle = null;

    // Removing the listeners stops the views from calling into the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPhotoMoreView.setOnClickListener(null);
    btnPhotoMoreView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
