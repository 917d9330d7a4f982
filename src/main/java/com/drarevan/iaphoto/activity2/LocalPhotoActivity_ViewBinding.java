/*
 * Binds the activity's RecyclerView and nav button fields to views looked up by ID, either in a
 * given source view or in the window's decor view, and nulls them again on unbind. Lookup fails if
 * either view is missing or has the wrong type.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LocalPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocalPhotoActivity target;

  @UiThread
  public LocalPhotoActivity_ViewBinding(LocalPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPhotoActivity_ViewBinding(LocalPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_localPhoto_content, "field 'mRvContent'", RecyclerView.class);
    target.mNavRight = Utils.findRequiredViewAsType(source, R.id.btn_nav_right, "field 'mNavRight'", Button.class);
  }

  @Override
  public void unbind() {
    LocalPhotoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mNavRight = null;

    super.unbind();
  }
}
