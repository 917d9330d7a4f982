/*
 * Binds the photo detail screen's views and click handlers to a PhotoGalleryDetailActivity and
 * later undoes that binding. The constructor finds each view by id under a root view, stores it in
 * the activity's fields, and attaches debounced click listeners that call the activity's handler
 * methods. Each view that gets a listener is also kept here, so unbind can detach it. unbind
 * clears the activity fields and these listeners, then hands over to the base binding, and works
 * only once per instance.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PhotoGalleryDetailActivity target;

  /**
   * Views kept only so unbind can remove their listeners, including the two views that have no
   * matching field on the activity.
   */
  private View btnCancelView;
  private View btnPhotoMoreView;
  private View btnRemoveView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;
  private View btnNavUploadView;
  private View btnCopyView;

  public PhotoGalleryDetailActivity_ViewBinding(PhotoGalleryDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryDetailActivity_ViewBinding(final PhotoGalleryDetailActivity target,
      View source) {
    // The base binding runs first, so any fields it binds are already set before this class adds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls the handler
    // only once.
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
        // Unlike the other handlers here, this one receives the tapped view.
        target.btnPhotoMoreOnClick(p0);
      }
    });
    // Bound as a plain field with no listener, so no view reference is kept for it and unbind only
    // nulls the activity field.
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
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
    // Only a listener is bound here, with no activity field. The upload button's id maps to
    // btnCreateGalleryOnClick, not to a handler named after upload.
    view = Utils.findRequiredView(source, R.id.btn_nav_upload, "method 'btnCreateGalleryOnClick'");
    btnNavUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCreateGalleryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above even if later steps throw.
    this.target = null;

    // Dropping the activity's view references lets the views be collected after the activity is
    // gone.
    target.btnCancel = null;
    target.btnPhotoMore = null;
    target.layoutTools = null;
    target.btnRemove = null;
    target.btnShareWechat = null;
    target.btnShareWechatCircle = null;

    // Each listener holds the activity, so clearing it breaks the link from the view back to the
    // activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPhotoMoreView.setOnClickListener(null);
    btnPhotoMoreView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;
    btnNavUploadView.setOnClickListener(null);
    btnNavUploadView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
