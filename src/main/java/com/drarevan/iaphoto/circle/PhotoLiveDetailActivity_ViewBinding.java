/*
 * Connects PhotoLiveDetailActivity's annotated fields to views found under a root view and routes
 * clicks on the share, back and activity-info views to its onClick. unbind reverses all of it: it
 * clears the fields, detaches the listeners and then lets the base class clear its own bindings.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLiveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoLiveDetailActivity target;

  /**
   * The three views with click listeners are kept so unbind can remove those listeners later.
   */
  private View view7f0900c4;

  private View view7f0901ed;

  private View view7f090663;

  /**
   * Uses the activity window's decor view as the root to search for views.
   */
  public PhotoLiveDetailActivity_ViewBinding(PhotoLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLiveDetailActivity_ViewBinding(final PhotoLiveDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's required lookups throw if a view is missing or has the wrong type, so every
    // view here must exist in the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mSponsorLogo = Utils.findRequiredViewAsType(source, R.id.iv_detail_logo, "field 'mSponsorLogo'", ImageView.class);
    target.mLivePhoto = Utils.findRequiredViewAsType(source, R.id.rv_detail_livePhoto, "field 'mLivePhoto'", RecyclerView.class);
    target.mBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_detail_background, "field 'mBackgroud'", ImageView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mLiveTitle'", TextView.class);
    target.mSponsor = Utils.findRequiredViewAsType(source, R.id.tv_detail_sponsor, "field 'mSponsor'", TextView.class);
    // The share button is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.btn_nav_right, "field 'mRight'", Button.class);
    view7f0900c4 = view;
    // The debouncing listener ignores a click that follows another too quickly, which prevents
    // duplicate onClick calls from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ns_photoLive_layout, "field 'mLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The back and activity-info views only carry listeners and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.img_nav_back, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_activityInfo, "method 'onClick'");
    view7f090663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoLiveDetailActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSponsorLogo = null;
    target.mLivePhoto = null;
    target.mBackgroud = null;
    target.mLiveTitle = null;
    target.mSponsor = null;
    target.mRight = null;
    target.mLayout = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090663.setOnClickListener(null);
    view7f090663 = null;

    super.unbind();
  }
}
