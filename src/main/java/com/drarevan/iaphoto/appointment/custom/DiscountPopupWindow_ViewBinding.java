/*
 * Connects a DiscountPopupWindow to its inflated layout. The constructor looks up the list and
 * label views into the target's fields and routes clicks on the cancel view to target.onClick.
 * unbind reverses all of this.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class DiscountPopupWindow_ViewBinding implements Unbinder {
  private DiscountPopupWindow target;

  private View discountCancleView;

  public DiscountPopupWindow_ViewBinding(final DiscountPopupWindow target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing from
    // source, so the layout must contain every bound view.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rv_discount_layout, "field 'mContent'", RecyclerView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_discount_source, "field 'mSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_cancle, "method 'onClick'");
    discountCancleView = view;
    // The debouncing listener filters rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountPopupWindow target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mSource = null;

    // Removing the listener before dropping the reference stops the view from holding the popup
    // through its click callback.
    discountCancleView.setOnClickListener(null);
    discountCancleView = null;
  }
}
