/*
 * Binds MyPartnerRecruitActivity's share button and web view from its layout, and wires the button
 * to btnNavShareOnClick through a DebouncingOnClickListener. unbind clears the fields and the
 * listener, and calling it a second time throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerRecruitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerRecruitActivity target;

  /**
   * Kept so unbind can remove the share button's listener.
   */
  private View view7f0900c5;

  public MyPartnerRecruitActivity_ViewBinding(MyPartnerRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerRecruitActivity_ViewBinding(final MyPartnerRecruitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The share button is both a field and a click target, so it is found once and then cast to
    // ImageButton; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_nav_share, "field 'btnNavShare' and method 'btnNavShareOnClick'");
    target.btnNavShare = Utils.castView(view, R.id.btn_nav_share, "field 'btnNavShare'", ImageButton.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavShareOnClick();
      }
    });
    // Throws if the webview id is missing or is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    MyPartnerRecruitActivity target = this.target;
    // The fields are nulled through the local copy after this.target is cleared, and a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavShare = null;
    target.webView = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;

    super.unbind();
  }
}
