/*
 * Shows a gallery's name and a QR code of its share link. initData reads the gallery model from
 * the intent's data extra, and initView, which depends on that model, sets the title, fills in the
 * name and renders the QR code bitmap into the image view.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.QRCodeUtil;

public class PhotoGalleryQrcodeActivity extends BaseActivity {

  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.img_qrcode)
  ImageView imgQrcode;

  private MyPhotoGalleryModel model;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photo_gallery_qrcode;
  }

  @Override
  protected void initData() {
    if (getIntent().getSerializableExtra("data") instanceof MyPhotoGalleryModel) {
      model = (MyPhotoGalleryModel) getIntent().getSerializableExtra("data");
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setNavTitle(R.string.nav_title_photo_gallery_qrcode);
    txtName.setText(model.name);

    // The %s format turns a null shareLink into the text "null" rather than throwing; 500 is
    // passed as the size argument.
    Bitmap bitmap = QRCodeUtil.createQRCode(String.format("%s", model.shareLink), 500);
    imgQrcode.setImageBitmap(bitmap);
  }
}
