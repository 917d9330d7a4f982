/*
 * Attaches a CircleActivitySharePosterActivity's view fields to views found under a root view, and
 * sends clicks on four views to its handlers. The header button becomes a field and also gets a
 * click listener. The add-photo and the two share buttons get listeners only. Each view with a
 * listener is kept in a private field so unbind can detach it. unbind clears the fields and
 * listeners, then the parent's bindings, and it may run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleActivitySharePosterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CircleActivitySharePosterActivity target;

  /**
   * These four views carry click listeners, and unbind later detaches them.
   */
  private View view2131296452;

  private View view2131296381;

  private View view2131296508;

  private View view2131296509;

  public CircleActivitySharePosterActivity_ViewBinding(CircleActivitySharePosterActivity target) {
    // The decor view is searched when no root is given, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivitySharePosterActivity_ViewBinding(final CircleActivitySharePosterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup supplies both btnNavRight and its click handler, and castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    view2131296452 = view;
    // Debouncing stops a quick double tap from toggling the share panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNavRightOnClick();
      }
    });
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has the wrong type.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.txtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickName'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrCode'", ImageView.class);
    target.layoutPhotos = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'layoutPhotos'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.layoutCanvas = Utils.findRequiredViewAsType(source, R.id.layout_canvas, "field 'layoutCanvas'", LinearLayout.class);
    // The add-photo and share buttons have no activity fields, so only their handlers are
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'btnAddPhotoOnClick'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddPhotoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareWechatCircleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleActivitySharePosterActivity target = this.target;
    // The target is read and nulled before any cleanup, so a repeated call throws right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.imgLogo = null;
    target.imgCover = null;
    target.imgUser = null;
    target.txtUserNickName = null;
    target.txtIntro = null;
    target.imgQrCode = null;
    target.layoutPhotos = null;
    target.layoutShare = null;
    target.layoutCanvas = null;

    // Detaching the listeners drops the views' references to the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
