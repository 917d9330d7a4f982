/*
 * Connects the project fragment's four annotated view fields to views in its inflated layout. Each
 * lookup throws if its id is missing or the view has the wrong type. There are no click bindings,
 * so unbind only clears the fields.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;

public class PhotoGalleryProjectFragment_ViewBinding implements Unbinder {
    private PhotoGalleryProjectFragment target;

    public PhotoGalleryProjectFragment_ViewBinding(PhotoGalleryProjectFragment target, View source) {
        this.target = target;

        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PhotoGalleryProjectFragment target = this.target;
        // unbind may run only once; a second call fails this check because target was already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swiper = null;
        target.layoutCoupon = null;
        target.listView = null;
        target.webView = null;
    }
}
