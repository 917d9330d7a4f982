/*
 * Binds the fragment's mRvType field to the RecyclerView with id Rv_cloudPhoto_type under the
 * given root, and clears it again on unbind.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ReleaseCloudPhotoFragment_ViewBinding implements Unbinder {
  private ReleaseCloudPhotoFragment target;

  public ReleaseCloudPhotoFragment_ViewBinding(ReleaseCloudPhotoFragment target, View source) {
    this.target = target;

    target.mRvType = Utils.findRequiredViewAsType(source, R.id.Rv_cloudPhoto_type, "field 'mRvType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseCloudPhotoFragment target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvType = null;
  }
}
