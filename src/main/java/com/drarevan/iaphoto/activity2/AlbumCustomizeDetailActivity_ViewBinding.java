/*
 * Binds the four text labels, the WebView, the carousel and the confirm button of
 * AlbumCustomizeDetailActivity. It routes clicks on the confirm button to btnConfirmOnClick, and
 * undoes all of this on unbind.
 */
package com.drarevan.iaphoto.activity2;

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

  public AlbumCustomizeDetailActivity_ViewBinding(AlbumCustomizeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeDetailActivity_ViewBinding(final AlbumCustomizeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
    // The button is looked up once. The same view fills the field and receives the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // The view is kept so that unbind can remove its listener after the target fields are cleared.
    btnConfirmView = view;
    // The debouncing listener drops repeat clicks until its reset has been posted to the main
    // thread, so a quick double tap calls btnConfirmOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCustomizeDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtIntro = null;
    target.txtPrice = null;
    target.txtAttr = null;
    target.webView = null;
    target.swiper = null;
    target.btnConfirm = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
