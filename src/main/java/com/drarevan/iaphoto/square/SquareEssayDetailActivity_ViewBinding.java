/*
 * Binds the essay detail screen's views onto fields of the target activity and sends clicks from
 * seven views to the activity's single onClick method. The constructor runs the base binding
 * first, then looks up each view under the given root. For every clickable view it keeps a private
 * reference so that unbind can later detach the listener. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, so a burst of taps reaches onClick only once. unbind undoes all of
 * this in reverse scope: it clears the target's fields, removes the listeners, then hands off to
 * the base class, and it may run only once.
 */
package com.drarevan.iaphoto.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class SquareEssayDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled in; unbind sets it to null, and a second unbind call detects that
   * null.
   */
  private SquareEssayDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each View field below serves the
   * same purpose for one clickable view.
   */
  private View view7f09027f;

  private View view7f09074a;

  private View view7f09065c;

  private View view7f09065d;

  private View view7f09027e;

  private View view7f09065b;

  private View view7f090281;

  @UiThread
  public SquareEssayDetailActivity_ViewBinding(SquareEssayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareEssayDetailActivity_ViewBinding(final SquareEssayDetailActivity target, View source) {
    // The base binding runs before the fields here, so the base class's views are bound first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // becomes the error text. The view is fetched untyped because it is needed both as a typed
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_head, "field 'mUserHead' and method 'onClick'");
    // castView throws with the field description if the view found is not an ImageView.
    target.mUserHead = Utils.castView(view, R.id.iv_squarePhoto_head, "field 'mUserHead'", ImageView.class);
    view7f09027f = view;
    // Every clickable view shares target.onClick, so the activity has to tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener and no stored reference here.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_squarePhoto_attention, "field 'mAttention' and method 'onClick'");
    target.mAttention = Utils.castView(view, R.id.tv_squarePhoto_attention, "field 'mAttention'", TextView.class);
    view7f09074a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_commentSum, "field 'mCommentSum' and method 'onClick'");
    target.mCommentSum = Utils.castView(view, R.id.tv_comment_commentSum, "field 'mCommentSum'", TextView.class);
    view7f09065c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_like, "field 'mLikeSum' and method 'onClick'");
    target.mLikeSum = Utils.castView(view, R.id.tv_comment_like, "field 'mLikeSum'", TextView.class);
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHotComment = Utils.findRequiredViewAsType(source, R.id.tv_essayDetail_hotComment, "field 'mHotComment'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_essayDetail_comment, "field 'mRvComment'", RecyclerView.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.ll_essayDetail_topicLayout, "field 'mTopicLayout'", LinearLayout.class);
    target.mRvReleaseContent = Utils.findRequiredViewAsType(source, R.id.rv_essayDetail_releaseContent, "field 'mRvReleaseContent'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_essayDetail_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_essayDetail_title, "field 'mTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_rssayDetail_layout, "field 'mLayout'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_essayDetail_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // The back button is bound only for clicks, so the stored View field is this binding's only
    // handle on it.
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_back, "method 'onClick'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_comment, "method 'onClick'");
    view7f09065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_share, "method 'onClick'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareEssayDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the binding.
    target.mUserHead = null;
    target.mUserName = null;
    target.mAttention = null;
    target.mCommentSum = null;
    target.mLikeSum = null;
    target.mHotComment = null;
    target.mRvComment = null;
    target.mTopicLayout = null;
    target.mRvReleaseContent = null;
    target.mTime = null;
    target.mTitle = null;
    target.mLayout = null;
    target.mRefresh = null;

    // Each anonymous listener captures the target activity, so removing them stops the views from
    // keeping the activity reachable.
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f09065b.setOnClickListener(null);
    view7f09065b = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;

    // The base class's bindings are released last; @CallSuper makes any subclass of this binding
    // call through as well.
    super.unbind();
  }
}
