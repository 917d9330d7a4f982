/*
 * Connects the photo popup's three text views to its onClick method and removes that link on
 * unbind. The constructor finds each view by id in the inflated layout and keeps it in a field. It
 * then gives each view a debouncing listener that passes the clicked view to target.onClick.
 * unbind clears the target, removes every listener and drops the views.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class SelectPhotoPopupWindow_ViewBinding implements Unbinder {
  private SelectPhotoPopupWindow target;

  private View view2131298104;

  private View view2131298103;

  private View view2131298102;

  public SelectPhotoPopupWindow_ViewBinding(final SelectPhotoPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, so a missing view
    // fails at bind time instead of on a click.
    view = Utils.findRequiredView(source, R.id.tv_selectPhoto_photograph, "method 'onClick'");
    view2131298104 = view;
    // The listener passes on the clicked view itself, so onClick can tell the three views apart
    // only by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectPhoto_localPhoto, "method 'onClick'");
    view2131298103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectPhoto_cancle, "method 'onClick'");
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298104.setOnClickListener(null);
    view2131298104 = null;
    view2131298103.setOnClickListener(null);
    view2131298103 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
  }
}
