/*
 * Connects PhotoLiveLocalPhotoSelectActivity's title and list container fields to views under a
 * root view and routes clicks on the back button to its onClick; unbind clears these bindings.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLiveLocalPhotoSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoLiveLocalPhotoSelectActivity target;

  private View view7f0900bb;

  /**
   * Uses the activity window's decor view as the root to search for views.
   */
  public PhotoLiveLocalPhotoSelectActivity_ViewBinding(PhotoLiveLocalPhotoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLiveLocalPhotoSelectActivity_ViewBinding(final PhotoLiveLocalPhotoSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.fl_photoLiveLocalPhoto_list, "field 'mList'", FrameLayout.class);
    // The back button has no field and is stored only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoLiveLocalPhotoSelectActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;

    super.unbind();
  }
}
