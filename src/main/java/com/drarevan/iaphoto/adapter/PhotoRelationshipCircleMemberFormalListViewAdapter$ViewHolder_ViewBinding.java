/*
 * Connects the seven view fields of the formal-member row holder to views in one inflated row, and
 * releases them on unbind. The constructor looks up each id under source and checks its widget
 * type. A row layout that lacks one of these ids, or uses another widget type for it, fails right
 * there rather than later in getView. Unbinding works once per binding. The target reference is
 * dropped before the fields are cleared.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoRelationshipCircleMemberFormalListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleMemberFormalListViewAdapter.ViewHolder target;

  public PhotoRelationshipCircleMemberFormalListViewAdapter$ViewHolder_ViewBinding(PhotoRelationshipCircleMemberFormalListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class;
    // the quoted field name only appears in the exception text when the view is missing or has the
    // wrong type.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.layoutIsOwner = Utils.findRequiredViewAsType(source, R.id.layout_is_owner, "field 'layoutIsOwner'", RelativeLayout.class);
    target.layoutIsMe = Utils.findRequiredViewAsType(source, R.id.layout_is_me, "field 'layoutIsMe'", RelativeLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleMemberFormalListViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any repeat call hit the check above.
    this.target = null;

    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtMessage = null;
    target.layoutIsOwner = null;
    target.layoutIsMe = null;
    target.imgArrow = null;
    target.imgCheck = null;
  }
}
