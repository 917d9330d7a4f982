/*
 * Looks up each view of one circle row by id and stores it in the matching field of the given
 * ViewHolder, then clears those fields again in unbind. The constructor must run before any holder
 * field is read. unbind works only once: it nulls target, and a second call finds null and throws.
 * findRequiredViewAsType fails when an id is absent from the inflated row or the view there has a
 * different type, so the row layout and these field types must agree.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoRelationshipCircleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PhotoRelationshipCircleViewAdapter.ViewHolder target;

  @UiThread
  public PhotoRelationshipCircleViewAdapter$ViewHolder_ViewBinding(
      PhotoRelationshipCircleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches inside source, the inflated row root; the quoted field name only labels
    // the failure message when the view is missing or of the wrong type.
    target.layoutRemind = Utils.findRequiredViewAsType(source, R.id.layout_remind, "field 'layoutRemind'", LinearLayout.class);
    target.layoutUsers = Utils.findRequiredViewAsType(source, R.id.layout_users, "field 'layoutUsers'", RelativeLayout.class);
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", RelativeLayout.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'cover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCreator = Utils.findRequiredViewAsType(source, R.id.txt_creator, "field 'txtCreator'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtImgCount = Utils.findRequiredViewAsType(source, R.id.txt_img_count, "field 'txtImgCount'", TextView.class);
    target.txtPeopleCount = Utils.findRequiredViewAsType(source, R.id.txt_people_count, "field 'txtPeopleCount'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.imgUserAvatar0 = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_0, "field 'imgUserAvatar0'", ImageView.class);
    target.imgUserAvatar1 = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_1, "field 'imgUserAvatar1'", ImageView.class);
    target.layoutCreator = Utils.findRequiredViewAsType(source, R.id.layout_creator, "field 'layoutCreator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and this.target is cleared before the fields are nulled, so
    // the guard on the next line rejects every later call.
    PhotoRelationshipCircleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder no longer references any of the row's views.
    target.layoutRemind = null;
    target.layoutUsers = null;
    target.layoutCover = null;
    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.btnMore = null;
    target.cover = null;
    target.txtName = null;
    target.txtCreator = null;
    target.txtDate = null;
    target.txtImgCount = null;
    target.txtPeopleCount = null;
    target.txtMessage = null;
    target.imgUserAvatar0 = null;
    target.imgUserAvatar1 = null;
    target.layoutCreator = null;
  }
}
