/*
 * Connects the views of one cloud-photo list row to the fields of a
 * CloudPhotoListViewAdapter.ViewHolder, and later disconnects them. The constructor finds each
 * view by id inside the inflated row and stores it, cast to its widget class, in the matching
 * holder field. unbind sets those same fields back to null. The constructor has to run before
 * unbind, and unbind succeeds only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class CloudPhotoListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that null is how a second unbind is
   * detected.
   */
  private CloudPhotoListViewAdapter.ViewHolder target;

  public CloudPhotoListViewAdapter$ViewHolder_ViewBinding(CloudPhotoListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is
    // missing from source or the view is of another class. A row layout that lacks any of these
    // sixteen ids therefore fails here, not later inside getView.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.btnPhotoAdd = Utils.findRequiredViewAsType(source, R.id.btn_photo_add, "field 'btnPhotoAdd'", ImageButton.class);
    target.layoutThreeImages = Utils.findRequiredViewAsType(source, R.id.layout_three_images, "field 'layoutThreeImages'", RelativeLayout.class);
    target.layoutTwoImages = Utils.findRequiredViewAsType(source, R.id.layout_two_images, "field 'layoutTwoImages'", LinearLayout.class);
    target.layoutOneImage = Utils.findRequiredViewAsType(source, R.id.layout_one_image, "field 'layoutOneImage'", LinearLayout.class);
    target.layoutEmptyImage = Utils.findRequiredViewAsType(source, R.id.layout_empty_image, "field 'layoutEmptyImage'", LinearLayout.class);
    target.imgThreeImages0 = Utils.findRequiredViewAsType(source, R.id.img_three_images_0, "field 'imgThreeImages0'", ImageView.class);
    target.imgThreeImages1 = Utils.findRequiredViewAsType(source, R.id.img_three_images_1, "field 'imgThreeImages1'", ImageView.class);
    target.imgThreeImages2 = Utils.findRequiredViewAsType(source, R.id.img_three_images_2, "field 'imgThreeImages2'", ImageView.class);
    target.imgTwoImages0 = Utils.findRequiredViewAsType(source, R.id.img_two_images_0, "field 'imgTwoImages0'", ImageView.class);
    target.imgTwoImages1 = Utils.findRequiredViewAsType(source, R.id.img_two_images_1, "field 'imgTwoImages1'", ImageView.class);
    target.imgOneImage = Utils.findRequiredViewAsType(source, R.id.img_one_image, "field 'imgOneImage'", ImageView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudPhotoListViewAdapter.ViewHolder target = this.target;
    // A second call finds null here and throws, so each binding can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be garbage-collected even while the
    // holder object itself is still reachable.
    target.layoutContainer = null;
    target.txtName = null;
    target.txtDate = null;
    target.btnMore = null;
    target.btnPhotoAdd = null;
    target.layoutThreeImages = null;
    target.layoutTwoImages = null;
    target.layoutOneImage = null;
    target.layoutEmptyImage = null;
    target.imgThreeImages0 = null;
    target.imgThreeImages1 = null;
    target.imgThreeImages2 = null;
    target.imgTwoImages0 = null;
    target.imgTwoImages1 = null;
    target.imgOneImage = null;
    target.txtTotal = null;
  }
}
