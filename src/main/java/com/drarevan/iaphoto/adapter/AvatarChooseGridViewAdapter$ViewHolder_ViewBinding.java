/*
 * Butter Knife binding for the avatar grid cell holder. The constructor finds five required views
 * by id in the cell and assigns them to the holder, failing if any is missing or has the wrong
 * type. unbind releases the same fields.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AvatarChooseGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatarChooseGridViewAdapter.ViewHolder target;

  public AvatarChooseGridViewAdapter$ViewHolder_ViewBinding(AvatarChooseGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.imgUserAvatarUpload = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_upload, "field 'imgUserAvatarUpload'", ImageView.class);
  }

  @Override
  public void unbind() {
    AvatarChooseGridViewAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgCheck = null;
    target.layoutAvatar = null;
    target.layoutAdd = null;
    target.imgUserAvatarUpload = null;
  }
}
