/*
 * Binds the image screen's title text and image list to the activity's fields and wires the back
 * button through a debouncing listener to the activity's no-argument onClick. unbind clears both
 * fields and detaches the listener before the base unbind, and a second call throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ClubImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClubImageActivity target;

  /**
   * Holds the back button only so unbind can remove its click listener.
   */
  private View view7f0900bb;

  public ClubImageActivity_ViewBinding(ClubImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClubImageActivity_ViewBinding(final ClubImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.rv_clubImage_images, "field 'mImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because the target method declares no parameter.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubImageActivity target = this.target;
    // A null target means unbind already ran; the listener field would be null on a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImages = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;

    super.unbind();
  }
}
