/*
 * Connects UserGuideActivity to its layout. The constructor looks up the four guide containers and
 * the status-bar spacer by id and stores them in the activity's fields. It then attaches a click
 * listener to the backdrop and to five buttons, each forwarding to the matching handler. The view
 * references are kept so that unbind can detach those listeners and null every field it set.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class UserGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserGuideActivity target;

  private View layerView;
  private View btnCreatePhotoLibView;
  private View btnTplView;
  private View btnDesignerView;
  private View btnCreateCircleView;
  private View btnSignInView;

  @UiThread public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    // The base binding runs first, then this class adds the fields and listeners declared on
    // UserGuideActivity itself.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not a LinearLayout, so a layout edit that drops one fails as soon as the
    // binding is built.
    target.layoutUserGuide0 = Utils.findRequiredViewAsType(source, R.id.layout_user_guide_0, "field 'layoutUserGuide0'", LinearLayout.class);
    target.layoutUserGuide1 = Utils.findRequiredViewAsType(source, R.id.layout_user_guide_1, "field 'layoutUserGuide1'", LinearLayout.class);
    target.layoutUserGuide2 = Utils.findRequiredViewAsType(source, R.id.layout_user_guide_2, "field 'layoutUserGuide2'", LinearLayout.class);
    target.layoutUserGuide3 = Utils.findRequiredViewAsType(source, R.id.layout_user_guide_3, "field 'layoutUserGuide3'", LinearLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");

    layerView = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the next frame, so
    // a double tap does not launch two screens or post finish twice.
    layerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.layerOnClick();
      }
    });

    btnCreatePhotoLibView = Utils.findRequiredView(source, R.id.btn_create_photo_lib, "method 'btnCreatePhotoLibOnClick'");
    btnCreatePhotoLibView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnCreatePhotoLibOnClick();
      }
    });

    btnTplView = Utils.findRequiredView(source, R.id.btn_tpl, "method 'btnTplOnClick'");
    btnTplView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnTplOnClick();
      }
    });

    btnDesignerView = Utils.findRequiredView(source, R.id.btn_designer, "method 'btnDesignerOnClick'");
    btnDesignerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnDesignerOnClick();
      }
    });

    btnCreateCircleView = Utils.findRequiredView(source, R.id.btn_create_circle, "method 'btnCreateCircleOnClick'");
    btnCreateCircleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnCreateCircleOnClick();
      }
    });

    btnSignInView = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'btnSignInOnClick'");
    btnSignInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnSignInOnClick();
      }
    });
  }

  @Override public void unbind() {
    UserGuideActivity target = this.target;
    // A second unbind call throws because the first one cleared target; clearing it before the
    // rest keeps the check meaningful.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutUserGuide0 = null;
    target.layoutUserGuide1 = null;
    target.layoutUserGuide2 = null;
    target.layoutUserGuide3 = null;
    target.statusBar = null;

    // Removing each listener drops the view's reference, through the anonymous class, to the
    // activity.
    layerView.setOnClickListener(null);
    layerView = null;
    btnCreatePhotoLibView.setOnClickListener(null);
    btnCreatePhotoLibView = null;
    btnTplView.setOnClickListener(null);
    btnTplView = null;
    btnDesignerView.setOnClickListener(null);
    btnDesignerView = null;
    btnCreateCircleView.setOnClickListener(null);
    btnCreateCircleView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;

    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
