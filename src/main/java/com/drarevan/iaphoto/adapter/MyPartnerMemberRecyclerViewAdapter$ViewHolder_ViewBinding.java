/*
 * Fills the member row holder's nickname, time, intro and avatar fields by looking up each id
 * inside the item view, and sets them back to null on unbind. The target is cleared first, so a
 * repeated unbind throws "Bindings already cleared." instead of running twice.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyPartnerMemberRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPartnerMemberRecyclerViewAdapter.ViewHolder target;

  public MyPartnerMemberRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyPartnerMemberRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    // The avatar must be an ImageView. A missing id or another view type makes the lookup throw
    // when the holder is created, rather than leaving the field null.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyPartnerMemberRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNickname = null;
    target.txtTime = null;
    target.txtIntro = null;
    target.imgUserAvatar = null;
  }
}
