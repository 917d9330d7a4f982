/*
 * Connects the six view fields of the waiting-member row holder, including the accept and reject
 * buttons, to views in one inflated row. It clears them again on unbind. The constructor looks up
 * and type-checks each id, so a row layout missing one of them fails at bind time. A second unbind
 * throws, because the target is cleared before the fields are nulled.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoRelationshipCircleMemberWaitingListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleMemberWaitingListViewAdapter.ViewHolder target;

  public PhotoRelationshipCircleMemberWaitingListViewAdapter$ViewHolder_ViewBinding(
      PhotoRelationshipCircleMemberWaitingListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception text when the id is missing or the view
    // is not of the given class.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", Button.class);
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleMemberWaitingListViewAdapter.ViewHolder target = this.target;
    // A null target marks bindings already released, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtDate = null;
    target.txtMessage = null;
    target.btnAccept = null;
    target.btnReject = null;
  }
}
