/*
 * Binds the name text view and QR code image view of a PhotoGalleryQrcodeActivity from its view
 * tree, and clears them on unbind. The constructor has to run before the activity reads either
 * field. unbind nulls both fields, then clears the base binding, and throws if it is called twice.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryQrcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryQrcodeActivity target;

  public PhotoGalleryQrcodeActivity_ViewBinding(PhotoGalleryQrcodeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryQrcodeActivity_ViewBinding(PhotoGalleryQrcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A null target marks the bindings as already cleared, so a repeated call ends in the
    // exception below.
    PhotoGalleryQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.imgQrcode = null;

    super.unbind();
  }
}
