/*
 * Binds AlbumNewTplPreviewActivity's pager, text views, layouts and share overlay to its fields.
 * It also sends clicks on the share button, the overlay and the use button to btnShareClick,
 * layoutClick and btnUserOnClick. The constructor fills the activity's fields and attaches the
 * three listeners, and unbind later clears them all. The activity's fields can be used between
 * those two calls.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumNewTplPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumNewTplPreviewActivity target;

  private View viewBtnShare;

  private View viewLayer;

  private View viewBtnUse;

  @UiThread
  public AlbumNewTplPreviewActivity_ViewBinding(AlbumNewTplPreviewActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumNewTplPreviewActivity_ViewBinding(final AlbumNewTplPreviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    target.txtPriceVip = Utils.findRequiredViewAsType(source, R.id.txt_price_vip, "field 'txtPriceVip'", TextView.class);
    target.txtPriceOrg = Utils.findRequiredViewAsType(source, R.id.txt_price_org, "field 'txtPriceOrg'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mLayout'", RelativeLayout.class);
    target.mUsageCount = Utils.findRequiredViewAsType(source, R.id.t_usage_count, "field 'mUsageCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShare' and method 'btnShareClick'");
    target.mShare = Utils.castView(view, R.id.btn_share, "field 'mShare'", LinearLayout.class);
    viewBtnShare = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layer, "field 'layer' and method 'layoutClick'");
    target.layer = Utils.castView(view, R.id.layer, "field 'layer'", RelativeLayout.class);
    viewLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    // The two WeChat share layouts are bound without click methods here; the activity attaches
    // their listeners in initView.
    target.mShareWechat = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat, "field 'mShareWechat'", LinearLayout.class);
    target.mShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat_circle, "field 'mShareWechatCircle'", LinearLayout.class);
    // The use button is bound only for its click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'btnUserOnClick'");
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUserOnClick();
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Detaching the three listeners stops
   * clicks from reaching the activity after unbind.
   */
  @Override
  public void unbind() {
    AlbumNewTplPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtPageCount = null;
    target.txtPriceVip = null;
    target.txtPriceOrg = null;
    target.mLayout = null;
    target.mUsageCount = null;
    target.mShare = null;
    target.layer = null;
    target.mShareWechat = null;
    target.mShareWechatCircle = null;

    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewLayer.setOnClickListener(null);
    viewLayer = null;
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;

    super.unbind();
  }
}
