/*
 * Binds MyCircleFragment's RecyclerView field to the view with id rv_nearActivitys_content in the
 * layout, and clears it on unbind.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  public MyCircleFragment_ViewBinding(MyCircleFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_nearActivitys_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCircleFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
