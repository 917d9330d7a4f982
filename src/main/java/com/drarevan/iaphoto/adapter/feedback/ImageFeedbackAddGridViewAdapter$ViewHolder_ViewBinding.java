/*
 * Connects a feedback grid cell's ViewHolder to its views. The constructor finds the image, the
 * remove button and the add container by id in the inflated cell and casts each one to the type
 * its field declares. unbind() clears those fields.
 */
package com.drarevan.iaphoto.adapter.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ImageFeedbackAddGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageFeedbackAddGridViewAdapter.ViewHolder target;

  public ImageFeedbackAddGridViewAdapter$ViewHolder_ViewBinding(
      ImageFeedbackAddGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageFeedbackAddGridViewAdapter.ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btnRemove = null;
    target.btnAdd = null;
  }
}
