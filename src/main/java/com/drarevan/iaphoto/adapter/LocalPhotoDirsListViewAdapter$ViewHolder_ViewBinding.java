/*
 * Binds the three views of a photo-folder row holder from a row view, and clears them again in
 * unbind. Each lookup goes through findRequiredViewAsType, so the row layout must carry all three
 * ids with matching widget types, or binding fails with the field name in its message.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class LocalPhotoDirsListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalPhotoDirsListViewAdapter.ViewHolder target;

  public LocalPhotoDirsListViewAdapter$ViewHolder_ViewBinding(
      LocalPhotoDirsListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDirName = Utils.findRequiredViewAsType(source, R.id.txt_dir_name, "field 'txtDirName'", TextView.class);
    target.txtImgCount = Utils.findRequiredViewAsType(source, R.id.txt_img_count, "field 'txtImgCount'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocalPhotoDirsListViewAdapter.ViewHolder target = this.target;
    // unbind works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDirName = null;
    target.txtImgCount = null;
    target.img = null;
  }
}
