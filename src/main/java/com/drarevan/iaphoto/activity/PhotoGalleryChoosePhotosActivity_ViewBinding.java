/*
 * Connects PhotoGalleryChoosePhotosActivity's confirm button and subtitle fields and its click
 * handler to views in the given root, and undoes that wiring in unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryChoosePhotosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryChoosePhotosActivity target;

  private View btnNavRightView;

  public PhotoGalleryChoosePhotosActivity_ViewBinding(PhotoGalleryChoosePhotosActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryChoosePhotosActivity_ViewBinding(final PhotoGalleryChoosePhotosActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps does not run
    // chooseDone several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    target.txtNavSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_sub_title, "field 'txtNavSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoGalleryChoosePhotosActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.txtNavSubTitle = null;

    // Removing the listener drops the view's reference to the activity that is held through the
    // anonymous listener.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;

    super.unbind();
  }
}
