/*
 * Binds eighteen views of a circle list row to the ViewHolder's fields by resource id and expected
 * type, and clears them all on unbind. Any id missing from the row, or a view of another type,
 * makes construction throw.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CircleListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleListViewAdapter.ViewHolder target;

  public CircleListViewAdapter$ViewHolder_ViewBinding(CircleListViewAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later null its fields; it is the only state this
    // object holds.
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // The three-image container is looked up as a RelativeLayout, while the two-image and
    // one-image containers are LinearLayouts, so the row layout must declare them with those
    // types.
    target.layoutThreeImages = Utils.findRequiredViewAsType(source, R.id.layout_three_images, "field 'layoutThreeImages'", RelativeLayout.class);
    target.layoutTwoImages = Utils.findRequiredViewAsType(source, R.id.layout_two_images, "field 'layoutTwoImages'", LinearLayout.class);
    target.layoutOneImage = Utils.findRequiredViewAsType(source, R.id.layout_one_image, "field 'layoutOneImage'", LinearLayout.class);
    target.imgThreeImages0 = Utils.findRequiredViewAsType(source, R.id.img_three_images_0, "field 'imgThreeImages0'", ImageView.class);
    target.imgThreeImages1 = Utils.findRequiredViewAsType(source, R.id.img_three_images_1, "field 'imgThreeImages1'", ImageView.class);
    target.imgThreeImages2 = Utils.findRequiredViewAsType(source, R.id.img_three_images_2, "field 'imgThreeImages2'", ImageView.class);
    target.imgTwoImages0 = Utils.findRequiredViewAsType(source, R.id.img_two_images_0, "field 'imgTwoImages0'", ImageView.class);
    target.imgTwoImages1 = Utils.findRequiredViewAsType(source, R.id.img_two_images_1, "field 'imgTwoImages1'", ImageView.class);
    target.imgOneImage = Utils.findRequiredViewAsType(source, R.id.img_one_image, "field 'imgOneImage'", ImageView.class);
    target.txtPeopleCount = Utils.findRequiredViewAsType(source, R.id.txt_people_count, "field 'txtPeopleCount'", TextView.class);
    target.txtPhotoCount = Utils.findRequiredViewAsType(source, R.id.txt_photo_count, "field 'txtPhotoCount'", TextView.class);
    // redPoint uses the untyped lookup, so any View with this id is accepted.
    target.redPoint = Utils.findRequiredView(source, R.id.view_point, "field 'redPoint'");
    target.layoutNewMsg = Utils.findRequiredViewAsType(source, R.id.layout_new_msg, "field 'layoutNewMsg'", RelativeLayout.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleListViewAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder no longer points at any of the row's views.
    target.layoutContainer = null;
    target.txtName = null;
    target.imgBg = null;
    target.layoutThreeImages = null;
    target.layoutTwoImages = null;
    target.layoutOneImage = null;
    target.imgThreeImages0 = null;
    target.imgThreeImages1 = null;
    target.imgThreeImages2 = null;
    target.imgTwoImages0 = null;
    target.imgTwoImages1 = null;
    target.imgOneImage = null;
    target.txtPeopleCount = null;
    target.txtPhotoCount = null;
    target.redPoint = null;
    target.layoutNewMsg = null;
    target.imgUserAvatar = null;
    target.txtMessage = null;
  }
}
