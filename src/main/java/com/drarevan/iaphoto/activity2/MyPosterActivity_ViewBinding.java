/*
 * Connects MyPosterActivity's annotated fields and click methods to views under a given root,
 * using the activity's window decor view when no root is passed. The constructor looks up each
 * required view by id, casts it to the field's type, and installs debouncing click listeners that
 * call the matching handler. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind may run only once: it nulls the fields and listeners, then lets the base
 * binding clear its own.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPosterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private MyPosterActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View btnNavRightView;
  private View layerView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;

  public MyPosterActivity_ViewBinding(MyPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPosterActivity_ViewBinding(final MyPosterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookup fails if the id is absent, and the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtNickName'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrCode'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.layoutPhotos = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'layoutPhotos'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.layoutCanvas = Utils.findRequiredViewAsType(source, R.id.layout_canvas, "field 'layoutCanvas'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layer, "field 'layer' and method 'layerOnClick'");
    target.layer = Utils.castView(view, R.id.layer, "field 'layer'", RelativeLayout.class);
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
    // The share buttons have no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPosterActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.txtNickName = null;
    target.imgQrCode = null;
    target.imgCover = null;
    target.layoutPhotos = null;
    target.layoutShare = null;
    target.layoutCanvas = null;
    target.layer = null;

    // Removing the listeners drops their captured reference to the activity.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;
    layerView.setOnClickListener(null);
    layerView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
