/*
 * Binds PhotoClassifyActivity's four view fields from a root view and routes clicks on the right
 * nav button to onClick, then clears all of it again on unbind.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoClassifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoClassifyActivity target;

  /**
   * Kept so unbind can detach the click listener from the nav button.
   */
  private View view2131296452;

  public PhotoClassifyActivity_ViewBinding(PhotoClassifyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoClassifyActivity_ViewBinding(final PhotoClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_photoClassity_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'mNavRight' and method 'onClick'");
    target.mNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'mNavRight'", Button.class);
    view2131296452 = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mPhotoClassify = Utils.findRequiredViewAsType(source, R.id.rv_photoClassify_classify, "field 'mPhotoClassify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoClassifyActivity target = this.target;
    // A second unbind fails fast here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNavRight = null;
    target.mTitle = null;
    target.mPhotoClassify = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;

    super.unbind();
  }
}
