/*
 * Binds fourteen views of the activity detail layout to fields of
 * ActivityDetailUnResigterActivity, sends three taps to its onClick, and undoes both in unbind.
 * The enter text is found once and used both as mTvEntetr and as a click source. The three click
 * sources are also kept here so unbind can detach them before the base class releases its own
 * bindings.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the activity detail shown before registering; back, share and enter go to onClick.
 */
public class ActivityDetailUnResigterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect a second call.
   */
  private ActivityDetailUnResigterActivity target;

  /**
   * The three click sources are held only so unbind can remove their listeners.
   */
  private View tvActivityDetailEnterView;

  private View ivActivityDetailBackView;

  private View ivActivityDetailShareView;

  public ActivityDetailUnResigterActivity_ViewBinding(ActivityDetailUnResigterActivity target) {
    // Uses the decor view as the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailUnResigterActivity_ViewBinding(final ActivityDetailUnResigterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails while binding when the id is absent or the view is not of the named class.
    // Renaming or retyping these layout views therefore breaks binding.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_activityDetail_banner, "field 'mIvBanner'", ImageView.class);
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_actiivtyName, "field 'mActivityName'", TextView.class);
    target.mActivitySum = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_actiivtyNum, "field 'mActivitySum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_price, "field 'mPrice'", TextView.class);
    // Found as a plain View first because the same view serves as a click source and, once cast to
    // TextView, as mTvEntetr.
    view = Utils.findRequiredView(source, R.id.tv_activityDetail_enter, "field 'mTvEntetr' and method 'onClick'");
    target.mTvEntetr = Utils.castView(view, R.id.tv_activityDetail_enter, "field 'mTvEntetr'", TextView.class);
    tvActivityDetailEnterView = view;
    // The debouncing listener drops rapid repeat taps. onClick tells the enter, back and share
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlEnter = Utils.findRequiredViewAsType(source, R.id.rl_activityDetail_enter, "field 'mRlEnter'", RelativeLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.nsv_activityDetail_scrollLayout, "field 'mScrollLayout'", NestedScrollView.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.rl_activityDetail_layout, "field 'mDetailLayout'", RelativeLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_activityDetail_titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_title, "field 'mTitle'", TextView.class);
    // mLine and mVwLine are bound as plain Views, so any view class is accepted for them.
    target.mLine = Utils.findRequiredView(source, R.id.vw_activityDetail_line3, "field 'mLine'");
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_activityDetail_infoLayout, "field 'mInfoLayout'", RelativeLayout.class);
    target.mVwLine = Utils.findRequiredView(source, R.id.vw_activityDetail_line, "field 'mVwLine'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fl_activityDetail_content, "field 'mLayout'", FrameLayout.class);
    // The back and share icons have no field on the target; they are looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_activityDetail_back, "method 'onClick'");
    ivActivityDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activityDetail_share, "method 'onClick'");
    ivActivityDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailUnResigterActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are reset to null, so code on the activity that reads them after unbind
    // sees null.
    target.mIvBanner = null;
    target.mActivityName = null;
    target.mActivitySum = null;
    target.mPrice = null;
    target.mTvEntetr = null;
    target.mRlEnter = null;
    target.mScrollLayout = null;
    target.mDetailLayout = null;
    target.mTitleLayout = null;
    target.mTitle = null;
    target.mLine = null;
    target.mInfoLayout = null;
    target.mVwLine = null;
    target.mLayout = null;

    // Each anonymous listener refers to the target, so detaching it keeps these views from
    // reaching the activity after unbind.
    tvActivityDetailEnterView.setOnClickListener(null);
    tvActivityDetailEnterView = null;
    ivActivityDetailBackView.setOnClickListener(null);
    ivActivityDetailBackView = null;
    ivActivityDetailShareView.setOnClickListener(null);
    ivActivityDetailShareView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
