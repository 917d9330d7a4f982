/*
 * Binds AlbumTplPreviewActivity's pager, page counter and two price labels, and routes debounced
 * clicks on the use button to btnUserOnClick. Lookups fail immediately if an id is missing from
 * the layout. unbind nulls those fields, detaches the listener, then unbinds the base, and a
 * second call throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumTplPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumTplPreviewActivity target;

  /**
   * Kept only so that unbind can remove the use button's listener.
   */
  private View useClickView;

  public AlbumTplPreviewActivity_ViewBinding(AlbumTplPreviewActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumTplPreviewActivity_ViewBinding(final AlbumTplPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    target.txtPriceVip = Utils.findRequiredViewAsType(source, R.id.txt_price_vip, "field 'txtPriceVip'", TextView.class);
    target.txtPriceOrg = Utils.findRequiredViewAsType(source, R.id.txt_price_org, "field 'txtPriceOrg'", TextView.class);
    // The use button has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'btnUserOnClick'");
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUserOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumTplPreviewActivity target = this.target;
    // Guards against a repeated unbind, since useClickView has already been nulled by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtPageCount = null;
    target.txtPriceVip = null;
    target.txtPriceOrg = null;

    useClickView.setOnClickListener(null);
    useClickView = null;

    super.unbind();
  }
}
