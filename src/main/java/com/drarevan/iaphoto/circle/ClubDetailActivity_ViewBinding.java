/*
 * Binds the club detail screen's views and click handlers to a ClubDetailActivity. The constructor
 * runs the base binding first, then finds each required view under the source view, casts it and
 * stores it in a field of the activity. Six of these views also get a debouncing click listener
 * that passes the clicked view to target.onClick(View). unbind reverses this: it clears every
 * activity field and removes each listener, then runs the base unbind last, and it may succeed
 * only once per binding.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ClubDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone, which makes a second unbind throw.
   */
  private ClubDetailActivity target;

  /**
   * Each view field below keeps one clickable view alive only so unbind can detach its listener;
   * views without a listener are never stored here.
   */
  private View view7f0900c4;

  private View view7f090656;

  private View view7f090646;

  private View view7f0900bb;

  private View view7f090650;

  private View view7f090652;

  public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
    // Searches from the activity window's decor view, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ClubDetailActivity_ViewBinding(final ClubDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent or the view is not a TextView, the lookup throws, and the quoted
    // description names the failing field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    // Looked up once because this view is needed twice: castView assigns it to mRight, and the
    // same instance receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.btn_nav_right, "field 'mRight'", Button.class);
    view7f0900c4 = view;
    // Quick repeated taps are suppressed by the debouncing listener, and the clicked view is
    // forwarded so the activity's single onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_announcement, "field 'mAnnouncement'", TextView.class);
    target.mJoinSum = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_joinSum, "field 'mJoinSum'", TextView.class);
    target.mClubImages = Utils.findRequiredViewAsType(source, R.id.rv_clubDetail_clubImages, "field 'mClubImages'", RecyclerView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_clubDetail_logo, "field 'mLogo'", ImageView.class);
    target.mClubName = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_clubName, "field 'mClubName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clubDetail_unfold, "field 'mUnfold' and method 'onClick'");
    target.mUnfold = Utils.castView(view, R.id.tv_clubDetail_unfold, "field 'mUnfold'", TextView.class);
    view7f090656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClunIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_clubIntroduction, "field 'mClunIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clubActivity_more, "field 'mMore' and method 'onClick'");
    target.mMore = Utils.castView(view, R.id.tv_clubActivity_more, "field 'mMore'", TextView.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClubActivity = Utils.findRequiredViewAsType(source, R.id.rv_clubDetail_activity, "field 'mClubActivity'", RecyclerView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_price, "field 'mPrice'", TextView.class);
    target.mClubDetailImages = Utils.findRequiredViewAsType(source, R.id.ll_clubDetail_clubDetailImages, "field 'mClubDetailImages'", LinearLayout.class);
    target.mClubDetail = Utils.findRequiredViewAsType(source, R.id.tv_clubDetail_clubDetail, "field 'mClubDetail'", TextView.class);
    target.mBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_clubDetail_backgroud, "field 'mBackgroud'", ImageView.class);
    target.mClubActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_clubActivity_title, "field 'mClubActivityTitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.rl_clubDetail_detail, "field 'mDetail'", RelativeLayout.class);
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.rl_clubActivity_activityLayout, "field 'mActivityLayout'", RelativeLayout.class);
    target.mActivity = Utils.findRequiredViewAsType(source, R.id.rv_clubDetail_joinClubActivity, "field 'mActivity'", RecyclerView.class);
    target.mJoinClubActivity = Utils.findRequiredViewAsType(source, R.id.rl_clubDetail_joinClubActivity, "field 'mJoinClubActivity'", RelativeLayout.class);
    target.mJoinClub = Utils.findRequiredViewAsType(source, R.id.rl_clubDetial_joinClub, "field 'mJoinClub'", RelativeLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_clubDetail_layout, "field 'mLayout'", LinearLayout.class);
    // The back, detail and join views have no field in the activity; they are bound only for
    // clicks and kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clubDetail_detail, "method 'onClick'");
    view7f090650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clubDetail_joinClub, "method 'onClick'");
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubDetailActivity target = this.target;
    // Guards against a double unbind, since the listener fields would already be null on a second
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call fails at the check above.
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mAnnouncement = null;
    target.mJoinSum = null;
    target.mClubImages = null;
    target.mLogo = null;
    target.mClubName = null;
    target.mUnfold = null;
    target.mClunIntroduction = null;
    target.mMore = null;
    target.mClubActivity = null;
    target.mPrice = null;
    target.mClubDetailImages = null;
    target.mClubDetail = null;
    target.mBackgroud = null;
    target.mClubActivityTitle = null;
    target.mDetail = null;
    target.mActivityLayout = null;
    target.mActivity = null;
    target.mJoinClubActivity = null;
    target.mJoinClub = null;
    target.mLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field releases the view itself.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090656.setOnClickListener(null);
    view7f090656 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090650.setOnClickListener(null);
    view7f090650 = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;

    // Runs after this class's own cleanup, mirroring the constructor where the base binding ran
    // first.
    super.unbind();
  }
}
