/*
 * Fills the party-list row ViewHolder's fields by looking up each view id in the row view and
 * casting it to the field's type. unbind clears them again. Binding must happen before the fields
 * are read, and unbind may run only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CircleActivityListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleActivityListViewAdapter.ViewHolder target;

  public CircleActivityListViewAdapter$ViewHolder_ViewBinding(CircleActivityListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtPeopleCount = Utils.findRequiredViewAsType(source, R.id.txt_people_count, "field 'txtPeopleCount'", TextView.class);
    target.txtPhotoCount = Utils.findRequiredViewAsType(source, R.id.txt_photo_count, "field 'txtPhotoCount'", TextView.class);
    target.txtBadge = Utils.findRequiredViewAsType(source, R.id.txt_badge_activity, "field 'txtBadge'", TextView.class);
    // Uses findRequiredView without a cast, because this field is a plain View. Any view type
    // under this id is accepted.
    target.redPointActivity = Utils.findRequiredView(source, R.id.red_point_activity, "field 'redPointActivity'");
  }

  @Override
  public void unbind() {
    CircleActivityListViewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.imgCover = null;
    target.imgUserAvatar = null;
    target.txtPeopleCount = null;
    target.txtPhotoCount = null;
    target.txtBadge = null;
    target.redPointActivity = null;
  }
}
