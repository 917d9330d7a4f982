/*
 * Binds AlbumCustomizeDetailActivity's text views, WebView, RollPagerView swiper and confirm
 * button to its fields with ButterKnife. It also wires the confirm and gallery-choose buttons to
 * btnConfirmOnClick and btnGalleryChooseOnClick. The two clicked views are kept so unbind can
 * remove their listeners after it has cleared every bound field on the activity. A binding can be
 * released once; a second unbind throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCustomizeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumCustomizeDetailActivity target;

  private View btnConfirmView;
  private View btnGalleryChooseView;

  public AlbumCustomizeDetailActivity_ViewBinding(AlbumCustomizeDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeDetailActivity_ViewBinding(final AlbumCustomizeDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every required lookup fails with its description text when the id is missing or the view has
    // another type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
    target.txtPhotoGallery = Utils.findRequiredViewAsType(source, R.id.txt_photo_gallery, "field 'txtPhotoGallery'", TextView.class);
    // The confirm button is both a field and a click target, so one lookup feeds the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
    // The gallery-choose button gets no field; only its debounced listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_gallery_choose, "method 'btnGalleryChooseOnClick'");
    btnGalleryChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGalleryChooseOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCustomizeDetailActivity target = this.target;
    // target is the only state showing whether the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtIntro = null;
    target.txtPrice = null;
    target.txtAttr = null;
    // Clearing the fields releases the activity's references to these views once unbind has run.
    target.webView = null;
    target.swiper = null;
    target.txtPhotoGallery = null;
    target.btnConfirm = null;

    // Listeners are detached before the base class releases its part of the binding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnGalleryChooseView.setOnClickListener(null);
    btnGalleryChooseView = null;

    super.unbind();
  }
}
