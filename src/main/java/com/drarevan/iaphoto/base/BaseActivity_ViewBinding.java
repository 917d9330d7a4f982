/*
 * Wires the btn_nav_back click to BaseActivity.btnNavBackOnClick when that view exists under the
 * source, by default the window's decor view. It uses a listener that ignores rapid repeated
 * clicks. unbind detaches the listener and drops both references.
 */
package com.drarevan.iaphoto.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drarevan.iaphoto.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view7f0900bb;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.btn_nav_back);
    if (view != null) {
      view7f0900bb = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnNavBackOnClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (view7f0900bb != null) {
      view7f0900bb.setOnClickListener(null);
      view7f0900bb = null;
    }
  }
}
