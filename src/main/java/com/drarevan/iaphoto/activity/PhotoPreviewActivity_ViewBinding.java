/*
 * Connects PhotoPreviewActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor runs the base binding first, then looks up each view by
 * id, stores it on the target, and routes clicks on the done button and the check area to the
 * activity's methods. unbind clears the same fields and listeners.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoPreviewActivity target;

  private View btnDoneView;
  private View layoutCheckView;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is not found, and uses the quoted text to name the field
    // or method in the error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'btnDoneOnClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap calls btnDoneOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneOnClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'layoutCheckOnClick'");
    layoutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCheckOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.txtNavTitle = null;
    target.btnDone = null;
    target.viewPager = null;
    target.imgCheck = null;

    // The listeners are removed from the kept views so they no longer call into the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;

    super.unbind();
  }
}
