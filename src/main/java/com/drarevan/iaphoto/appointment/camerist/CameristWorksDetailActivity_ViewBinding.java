/*
 * Binds the views of the works detail screen to the activity's fields and sends clicks on seven of
 * them to the activity's single onClick handler. The constructor looks up each required view under
 * the root view, casts it where an activity field holds it, and keeps its own reference to each
 * clickable view. unbind later clears the activity's fields, detaches every listener and drops
 * those references before the base binding unbinds. Construction has to happen on the UI thread
 * once the layout is in place, and unbind can run only once.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class CameristWorksDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity only until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private CameristWorksDetailActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. Views bound just to a
   * field (name, banner, intro, layout) need no such reference.
   */
  private View headView;
  private View shareView;
  private View collectView;
  private View loveView;
  private View commentSumView;
  private View backView;
  private View commentView;

  @UiThread
  public CameristWorksDetailActivity_ViewBinding(CameristWorksDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameristWorksDetailActivity_ViewBinding(final CameristWorksDetailActivity target,
      View source) {
    // The base binding is built first, with the same activity and root view.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the exception ButterKnife throws when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cameristWorks_head, "field 'mHead' and method 'onClick'");
    target.mHead = Utils.castView(view, R.id.iv_cameristWorks_head, "field 'mHead'", ImageView.class);
    headView = view;
    // Every clickable view forwards to the same target.onClick, which has to tell them apart by
    // the view it receives. The debouncing listener ignores a repeat click until its re-enable
    // step, posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_cameristWorks_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cameristWorks_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.iv_cameristWorks_share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameristWorks_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.tv_cameristWorks_collect, "field 'mCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerPhoto = Utils.findRequiredViewAsType(source, R.id.banner_cameristWorks_photo, "field 'mBannerPhoto'", Banner.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.tv_cameristWorks_intro, "field 'mIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cameristWorks_love, "field 'mlikeSum' and method 'onClick'");
    target.mlikeSum = Utils.castView(view, R.id.tv_cameristWorks_love, "field 'mlikeSum'", TextView.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameristWorks_commentSum, "field 'mCommentSum' and method 'onClick'");
    target.mCommentSum = Utils.castView(view, R.id.tv_cameristWorks_commentSum, "field 'mCommentSum'", TextView.class);
    commentSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_cameristWorks_layout, "field 'mLayout'", LinearLayout.class);
    // The back and comment views are bound for clicks only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_cameristWorks_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameristWorks_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameristWorksDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mName = null;
    target.mShare = null;
    target.mCollect = null;
    target.mBannerPhoto = null;
    target.mIntro = null;
    target.mlikeSum = null;
    target.mCommentSum = null;
    target.mLayout = null;

    // Each listener is detached because it is an anonymous class that captures the activity.
    headView.setOnClickListener(null);
    headView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    commentSumView.setOnClickListener(null);
    commentSumView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // The base binding unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
