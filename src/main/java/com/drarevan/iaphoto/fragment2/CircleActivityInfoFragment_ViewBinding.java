/*
 * Binds CircleActivityInfoFragment's four view fields from an inflated layout and clears them
 * again. The constructor looks up swiper, layoutCoupon, listView and webView by id; each view is
 * required and checked against its type, then assigned directly to the fragment. unbind nulls
 * those fields and the held target, so a second call throws IllegalStateException.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;

public class CircleActivityInfoFragment_ViewBinding implements Unbinder {
  private CircleActivityInfoFragment target;

  public CircleActivityInfoFragment_ViewBinding(CircleActivityInfoFragment target, View source) {
    this.target = target;

    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CircleActivityInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiper = null;
    target.layoutCoupon = null;
    target.listView = null;
    target.webView = null;
  }
}
