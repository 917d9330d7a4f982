/*
 * Connects PhotoLiveUploadFragment's RecyclerView and SmartRefreshLayout fields to views found by
 * id in the root view, and clears them in unbind. No click handlers are attached. A second call to
 * unbind throws IllegalStateException.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class PhotoLiveUploadFragment_ViewBinding implements Unbinder {
  private PhotoLiveUploadFragment target;

  public PhotoLiveUploadFragment_ViewBinding(PhotoLiveUploadFragment target, View source) {
    this.target = target;

    target.mRecyclerviewPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photoUpload_photo, "field 'mRecyclerviewPhoto'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_photoLiveUpload_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhotoLiveUploadFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewPhoto = null;
    target.mRefresh = null;
  }
}
