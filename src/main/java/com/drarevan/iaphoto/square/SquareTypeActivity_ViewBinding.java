/*
 * Binds the tab strip and pager of the square type screen onto the activity and forwards taps on
 * the back and search icons to its onClick through debounced listeners. unbind clears both fields
 * and both listeners, then calls the base unbind. It throws if called twice.
 */
package com.drarevan.iaphoto.square;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class SquareTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; that null makes a repeat unbind throw.
   */
  private SquareTypeActivity target;

  /**
   * Stored only so unbind can detach the back icon's listener.
   */
  private View view7f090283;

  private View view7f090284;

  @UiThread
  public SquareTypeActivity_ViewBinding(SquareTypeActivity target) {
    // The decor view is the lookup root, so the activity's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareTypeActivity_ViewBinding(final SquareTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These fields must be bound before the activity uses them in its setup.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tl_square_title, "field 'mTitle'", TabLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.vp_square_content, "field 'mContent'", ViewPager.class);
    // Both icons share onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_squareType_back, "method 'onClick'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_squareType_search, "method 'onClick'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;

    // Removes each listener, since each one captures the activity.
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;

    super.unbind();
  }
}
