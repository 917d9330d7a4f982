/*
 * Binds the photo detail screen's views, including a Banner carousel and its indicator, onto
 * fields of the target activity and routes clicks from seven views to the activity's onClick.
 * Field-only views are looked up and cast by type. Clickable views are also stored privately and
 * given a debounced listener that forwards to onClick. unbind clears every field, detaches each
 * stored view's listener, and then calls the base unbind. Calling unbind a second time throws.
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

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class SquarePhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind; the null is what marks the bindings
   * as already cleared.
   */
  private SquarePhotoDetailActivity target;

  /**
   * Held only so unbind can remove the head image's listener; the other View fields play the same
   * role for their own views.
   */
  private View view7f09027f;

  private View view7f09074a;

  private View view7f09027e;

  private View view7f09047d;

  private View view7f09047a;

  private View view7f090281;

  private View view7f09047f;

  @UiThread
  public SquarePhotoDetailActivity_ViewBinding(SquarePhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquarePhotoDetailActivity_ViewBinding(final SquarePhotoDetailActivity target, View source) {
    // super must run first so the base class's bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_squarePhoto_comment, "field 'mRvComment'", RecyclerView.class);
    // Lookup fails with an exception if the view is missing or is not a Banner, so a layout
    // mismatch surfaces at bind time rather than on first use.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.bn_squarePhoto_carouse, "field 'mBanner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.bn_squarePhoto_indicator, "field 'indicator'", RectangleIndicator.class);
    // Fetched as a plain View because it serves both as the mIvHead field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_squarePhoto_head, "field 'mIvHead'", ImageView.class);
    view7f09027f = view;
    // Debounced, so repeated quick taps on the head image result in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_photoTitle, "field 'mPhotoTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_time, "field 'mTime'", TextView.class);
    target.mStyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_squarePhoto_layout, "field 'mStyleLayout'", LinearLayout.class);
    target.mHotComment = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_hotComment, "field 'mHotComment'", TextView.class);
    target.mLikeSum = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_loveSum, "field 'mLikeSum'", TextView.class);
    target.mLive = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_live, "field 'mLive'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_name, "field 'mName'", TextView.class);
    target.mCommentSum = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_commentSum, "field 'mCommentSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_squarePhoto_attention, "field 'mAttention' and method 'onClick'");
    target.mAttention = Utils.castView(view, R.id.tv_squarePhoto_attention, "field 'mAttention'", TextView.class);
    view7f09074a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_squarePhoto_layout, "field 'mLayout'", RelativeLayout.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.rl_squarePhoto_hotLayout, "field 'mHotLayout'", RelativeLayout.class);
    target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_rl_squarePhoto_currentPage, "field 'mCurrentPage'", TextView.class);
    target.mShareSum = Utils.findRequiredViewAsType(source, R.id.tv_squarePhoto_shareSum, "field 'mShareSum'", TextView.class);
    // The back, live, comment and share views are bound for clicks only and never appear as fields
    // on the activity.
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_back, "method 'onClick'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_squarePhoto_live, "method 'onClick'");
    view7f09047d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_squarePhoto_comment, "method 'onClick'");
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the share icon and the share row forward to the same onClick. The activity
    // distinguishes them only by their different view ids.
    view = Utils.findRequiredView(source, R.id.iv_squarePhoto_share, "method 'onClick'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_squarePhoto_share, "method 'onClick'");
    view7f09047f = view;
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
    SquarePhotoDetailActivity target = this.target;
    // Throws instead of returning quietly if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity holds no views after unbind.
    target.mRvComment = null;
    target.mBanner = null;
    target.indicator = null;
    target.mIvHead = null;
    target.mPhotoTitle = null;
    target.mTime = null;
    target.mStyleLayout = null;
    target.mHotComment = null;
    target.mLikeSum = null;
    target.mLive = null;
    target.mName = null;
    target.mCommentSum = null;
    target.mAttention = null;
    target.mLayout = null;
    target.mHotLayout = null;
    target.mCurrentPage = null;
    target.mShareSum = null;

    // Removing the listeners matters because each one captures the target activity and would keep
    // it reachable from the views.
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f09047d.setOnClickListener(null);
    view7f09047d = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f09047f.setOnClickListener(null);
    view7f09047f = null;

    // Runs after this class's cleanup so the base class releases its own bindings last.
    super.unbind();
  }
}
