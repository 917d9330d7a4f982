/*
 * Binds the avatar, nickname, intro text, like mark, time and source image of one message row to a
 * PhotoMessageListViewAdapter.ViewHolder, and clears them in unbind. The constructor looks up each
 * view by resource id inside the inflated row and checks it against the expected class. unbind
 * nulls the same six fields. It can run only once, because target is cleared before the fields
 * are.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoMessageListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoMessageListViewAdapter.ViewHolder target;

  public PhotoMessageListViewAdapter$ViewHolder_ViewBinding(PhotoMessageListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view has
    // another type.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.imgLiked = Utils.findRequiredViewAsType(source, R.id.img_liked, "field 'imgLiked'", ImageView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoMessageListViewAdapter.ViewHolder target = this.target;
    // A repeated unbind is caught here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtIntro = null;
    target.imgLiked = null;
    target.txtTime = null;
    target.image = null;
  }
}
