/*
 * Binds the detail activity's view fields to the views with matching ids under a root view, and
 * sends clicks on the back and share buttons to the activity's onClick. unbind undoes all of this.
 * The one-argument constructor uses the activity's window decor view as the root.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ActivityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityDetailActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view7f080174;

  /**
   * Kept so unbind can remove the share button's click listener.
   */
  private View view7f080178;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    // The base class binds its own views first, then this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message, so a layout change that breaks a binding fails when the screen is bound.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_activityDetail_banner, "field 'mIvBanner'", ImageView.class);
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_actiivtyName, "field 'mActivityName'", TextView.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.rl_activityDetail_layout, "field 'mDetailLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tbl_detailPhoto_title, "field 'mTitle'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_detailPhoto_content, "field 'mVpContent'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_activityDetail_scroll, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_actvityDetail_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activityDetail_back, "method 'onClick'");
    view7f080174 = view;
    // The debouncing listener ignores repeat clicks fired in quick succession, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activityDetail_share, "method 'onClick'");
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mActivityName = null;
    target.mDetailLayout = null;
    target.mTitle = null;
    target.mVpContent = null;
    target.mAppBarLayout = null;
    target.mTvTitle = null;

    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
