/*
 * Connects AlbumEditAfterActivity's cover image and price text fields, and binds its print button
 * and two share buttons. Each button gets a debouncing listener that calls the matching activity
 * handler. The button views are held here only so that unbind can remove their listeners, and
 * unbind may run once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumEditAfterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumEditAfterActivity target;

  private View btnPrintView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;

  public AlbumEditAfterActivity_ViewBinding(AlbumEditAfterActivity target) {
    // Uses the whole window's decor view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEditAfterActivity_ViewBinding(final AlbumEditAfterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not an ImageView; the description names the field
    // in the error.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'imgCover'", ImageView.class);
    target.txtPriceTip = Utils.findRequiredViewAsType(source, R.id.txt_price_tip, "field 'txtPriceTip'", TextView.class);
    // This button has no activity field, so only a plain View lookup is made.
    View view = Utils.findRequiredView(source, R.id.btn_print, "method 'btnPrintOnClick'");
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrintOnClick();
      }
    });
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
    AlbumEditAfterActivity target = this.target;
    // A second call finds target null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtPriceTip = null;

    // Removing the listeners drops their references to the activity.
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;

    super.unbind();
  }
}
