/*
 * Binds NearActivitysFragment's RecyclerView field to the view with id rv_nearActivitys_content in
 * the layout, and nulls it on unbind.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class NearActivitysFragment_ViewBinding implements Unbinder {
  private NearActivitysFragment target;

  public NearActivitysFragment_ViewBinding(NearActivitysFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_nearActivitys_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearActivitysFragment target = this.target;
    // Calling unbind again throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
