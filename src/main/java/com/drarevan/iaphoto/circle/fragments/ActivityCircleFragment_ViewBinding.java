/*
 * Wires an ActivityCircleFragment to its inflated layout and later undoes that wiring. The
 * constructor looks up seventeen views under the given root and stores them in the fragment's
 * fields. It then attaches debounced click listeners to six views, each of which forwards the
 * clicked view to the fragment's single onClick. Those six views are also kept here, because
 * unbind needs them to detach the listeners after it has nulled the fragment's fields. unbind
 * works once per instance, and a second call throws.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.youth.banner.Banner;

public class ActivityCircleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private ActivityCircleFragment target;

  /**
   * This and the next five view fields hold the views that got a click listener, kept only so
   * unbind can remove the listeners again.
   */
  private View mRightView;

  private View mPictureLiveTitleView;

  private View mNearActivityView;

  private View mMyCircleView;

  private View mMoreView;

  private View mBackView;

  /**
   * source is the root to search. Each required lookup throws when the id is absent or the view
   * has another type, and the quoted text names the field or method in that error. A layout change
   * therefore fails here at bind time rather than as a later null.
   */
  public ActivityCircleFragment_ViewBinding(final ActivityCircleFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'mIvSearch'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPictureLive = Utils.findRequiredViewAsType(source, R.id.tv_circle_pictureLive, "field 'mPictureLive'", TextView.class);
    target.mRvlikes = Utils.findRequiredViewAsType(source, R.id.rv_circle_likes, "field 'mRvlikes'", RecyclerView.class);
    target.mNearActivity = Utils.findRequiredViewAsType(source, R.id.tv_circle_nearActivity, "field 'mNearActivity'", TextView.class);
    target.mMyCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle_myCircle, "field 'mMyCircle'", TextView.class);
    // These two are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.mCircleLine = Utils.findRequiredView(source, R.id.vw_circle_circleLine, "field 'mCircleLine'");
    target.mActivityLine = Utils.findRequiredView(source, R.id.vw_circle_activityLine, "field 'mActivityLine'");
    target.mActivityContent = Utils.findRequiredViewAsType(source, R.id.rv_circle_activityContent, "field 'mActivityContent'", RecyclerView.class);
    target.mMyCircleContent = Utils.findRequiredViewAsType(source, R.id.ll_circle_myCircle, "field 'mMyCircleContent'", LinearLayout.class);
    target.mCircleHint = Utils.findRequiredViewAsType(source, R.id.tv_circle_hint, "field 'mCircleHint'", TextView.class);
    target.mCircleContent = Utils.findRequiredViewAsType(source, R.id.rv_circle_circleContent, "field 'mCircleContent'", RecyclerView.class);
    target.mRecommandCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle_recommandCircle, "field 'mRecommandCircle'", RecyclerView.class);
    // This id is both a field and a click target, so the view is found once untyped and then cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.btn_nav_right, "field 'mRight'", Button.class);
    mRightView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable step has run
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecommendCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle_recommendCircle, "field 'mRecommendCircle'", LinearLayout.class);
    target.mPhotoLive = Utils.findRequiredViewAsType(source, R.id.rv_circle_photoLive, "field 'mPhotoLive'", RecyclerView.class);
    // From here on the views are only click targets with no field in the fragment, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_circle_pictureLiveTitle, "method 'onClick'");
    mPictureLiveTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle_nearActivity, "method 'onClick'");
    mNearActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle_myCircle, "method 'onClick'");
    mMyCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_more, "method 'onClick'");
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any view is touched, so the
    // guard trips on any later call.
    ActivityCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer references views of the
    // discarded layout.
    target.mTitle = null;
    target.mIvSearch = null;
    target.mBanner = null;
    target.mPictureLive = null;
    target.mRvlikes = null;
    target.mNearActivity = null;
    target.mMyCircle = null;
    target.mCircleLine = null;
    target.mActivityLine = null;
    target.mActivityContent = null;
    target.mMyCircleContent = null;
    target.mCircleHint = null;
    target.mCircleContent = null;
    target.mRecommandCircle = null;
    target.mRight = null;
    target.mRecommendCircle = null;
    target.mPhotoLive = null;

    // Detaching each listener ends the link from the view back to the fragment through the
    // anonymous listener, and then the view field is dropped too.
    mRightView.setOnClickListener(null);
    mRightView = null;
    mPictureLiveTitleView.setOnClickListener(null);
    mPictureLiveTitleView = null;
    mNearActivityView.setOnClickListener(null);
    mNearActivityView = null;
    mMyCircleView.setOnClickListener(null);
    mMyCircleView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
