/*
 * Attaches debounced click listeners to the delete popup's cancel and confirm views, both
 * forwarding to target.onClick. The views are kept in view7f0906ae and view7f0906af so unbind can
 * detach them.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class LivePhotoDeletePopupWindow_ViewBinding implements Unbinder {
  private LivePhotoDeletePopupWindow target;

  private View view7f0906ae;

  private View view7f0906af;

  @UiThread
  public LivePhotoDeletePopupWindow_ViewBinding(final LivePhotoDeletePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here at bind time rather than later on click.
    view = Utils.findRequiredView(source, R.id.tv_livePhoto_cancle, "method 'onClick'");
    view7f0906ae = view;
    // Both listeners route to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_livePhoto_confirm, "method 'onClick'");
    view7f0906af = view;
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
    // Calling unbind twice throws. The target has no bound fields, so only the listeners are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0906ae.setOnClickListener(null);
    view7f0906ae = null;
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
  }
}
