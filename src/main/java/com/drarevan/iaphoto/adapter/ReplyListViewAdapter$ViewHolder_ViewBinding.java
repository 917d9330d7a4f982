/*
 * Binds the four views of a reply row into a ReplyListViewAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by id in source and assigns it to the matching field,
 * and unbind nulls those same fields along with the held target.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class ReplyListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyListViewAdapter.ViewHolder target;

  public ReplyListViewAdapter$ViewHolder_ViewBinding(ReplyListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtComment = null;
    target.txtTime = null;
  }
}
