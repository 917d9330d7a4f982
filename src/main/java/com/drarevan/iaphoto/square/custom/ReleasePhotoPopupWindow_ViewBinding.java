/*
 * Sets the popup's view fields from its inflated content view and routes cancel clicks to its
 * onClick through a debouncing listener. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.drarevan.iaphoto.square.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ReleasePhotoPopupWindow_ViewBinding implements Unbinder {
  private ReleasePhotoPopupWindow target;

  private View view2131298084;

  public ReleasePhotoPopupWindow_ViewBinding(final ReleasePhotoPopupWindow target, View source) {
    this.target = target;

    View view;
    target.mSum = Utils.findRequiredViewAsType(source, R.id.tv_releasePhoto_sum, "field 'mSum'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_releasePhoto_content, "field 'mRvContent'", RecyclerView.class);
    // The cancel view is kept in view2131298084 so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_releasePhoto_cancle, "method 'onClick'");
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePhotoPopupWindow target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSum = null;
    target.mRvContent = null;

    view2131298084.setOnClickListener(null);
    view2131298084 = null;
  }
}
