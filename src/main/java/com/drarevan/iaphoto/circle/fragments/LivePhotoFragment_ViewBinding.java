/*
 * Connects LivePhotoFragment's three view fields to views found by id in the given layout root,
 * and clears them again on unbind.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class LivePhotoFragment_ViewBinding implements Unbinder {
  private LivePhotoFragment target;

  public LivePhotoFragment_ViewBinding(LivePhotoFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.mImages = Utils.findRequiredViewAsType(source, R.id.rv_livePhoto_image, "field 'mImages'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_livePhoto_layout, "field 'mLayout'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_photoLiveUpload_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LivePhotoFragment target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImages = null;
    target.mLayout = null;
    target.mRefresh = null;
  }
}
