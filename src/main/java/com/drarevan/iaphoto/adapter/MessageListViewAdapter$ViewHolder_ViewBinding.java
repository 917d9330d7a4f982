/*
 * Binds the five views of a message-list row holder, namely type, title, read marker, intro and
 * time, from a row view, and nulls them in unbind. Each lookup goes through
 * findRequiredViewAsType, so a layout lacking one of these ids, or holding the wrong widget type,
 * fails at bind time with the field name in the message.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MessageListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListViewAdapter.ViewHolder target;

  public MessageListViewAdapter$ViewHolder_ViewBinding(MessageListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgIsRead = Utils.findRequiredViewAsType(source, R.id.img_is_read, "field 'imgIsRead'", ImageView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListViewAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared next, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtType = null;
    target.txtTitle = null;
    target.imgIsRead = null;
    target.txtIntro = null;
    target.txtTime = null;
  }
}
