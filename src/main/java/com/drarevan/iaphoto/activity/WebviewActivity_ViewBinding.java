/*
 * Connects a web-page screen's progress bar, web view, title, overlay and two share buttons to the
 * activity's fields, and wires the back button, on top of the bindings the base class already
 * makes. The constructor looks each view up once and stores it on the activity. unbind reverses
 * this and may run only once, after which the activity's view fields are null.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  private View view2131296371;

  /**
   * Uses the window's decor view as the root of the search, so every id must exist somewhere in
   * the activity's current content.
   */
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'navTitle'", TextView.class);
    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
    target.mShareWechat = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat, "field 'mShareWechat'", LinearLayout.class);
    target.mShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat_circle, "field 'mShareWechatCircle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'btnNavBackOnClick'");
    // Kept in a field so that unbind can detach the listener later.
    view2131296371 = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a quick double tap calls btnNavBackOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavBackOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // Nulling this.target first makes a second unbind fail here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.navTitle = null;
    target.layer = null;
    target.mShareWechat = null;
    target.mShareWechatCircle = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    // The base class clears its own bindings last, after this subclass has released its views.
    super.unbind();
  }
}
