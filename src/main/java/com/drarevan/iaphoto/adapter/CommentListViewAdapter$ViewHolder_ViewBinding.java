/*
 * Looks up the six views of a comment row by their ids and stores them on
 * CommentListViewAdapter.ViewHolder: avatar, nickname, comment text, time, reply count and the
 * reply button container. unbind nulls all six. Each lookup is required, so construction throws
 * and names the field if the row lacks an id or holds a view of another type.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CommentListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListViewAdapter.ViewHolder target;

  public CommentListViewAdapter$ViewHolder_ViewBinding(CommentListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtReplyCount = Utils.findRequiredViewAsType(source, R.id.txt_reply_count, "field 'txtReplyCount'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentListViewAdapter.ViewHolder target = this.target;
    // unbind works once: the first call nulls target before clearing the fields, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtComment = null;
    target.txtTime = null;
    target.txtReplyCount = null;
    target.btnReply = null;
  }
}
