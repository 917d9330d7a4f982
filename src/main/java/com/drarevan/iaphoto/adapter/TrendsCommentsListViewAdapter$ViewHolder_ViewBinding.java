/*
 * Connects the five views of a comment row to TrendsCommentsListViewAdapter.ViewHolder by id, and
 * detaches them again when unbound. The constructor resolves each required view by id and type and
 * stores it in the holder, and unbind nulls the same fields.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class TrendsCommentsListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrendsCommentsListViewAdapter.ViewHolder target;

  public TrendsCommentsListViewAdapter$ViewHolder_ViewBinding(TrendsCommentsListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or has a different view type,
    // so the layout must contain all five ids with these types.
    target.txtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickName'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", Button.class);
  }

  @Override
  public void unbind() {
    TrendsCommentsListViewAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserNickName = null;
    target.imgUserAvatar = null;
    target.txtContent = null;
    target.txtTime = null;
    target.btnRemove = null;
  }
}
