/*
 * Binds the detail screen's overlay, action bar, like label and two action buttons to its
 * activity. The constructor stores each required view in the activity's fields and routes
 * debounced clicks on the comment and like buttons to btnCommentOnClick and btnLikeOnClick. unbind
 * clears the fields and both listeners, then unbinds the base class, and it throws if it is called
 * twice.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleTrendsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleTrendsDetailActivity target;

  /**
   * Button views are kept here so unbind can detach their listeners after it clears the activity's
   * fields.
   */
  private View btnCommentView;

  private View btnLikeView;

  public CircleTrendsDetailActivity_ViewBinding(CircleTrendsDetailActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTrendsDetailActivity_ViewBinding(final CircleTrendsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", RelativeLayout.class);
    View view;
    // Throws if btn_comment is absent; the message names both the field and its click method.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'btnCommentOnClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCommentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    btnLikeView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not send two like or unlike
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLikeOnClick();
      }
    });
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleTrendsDetailActivity target = this.target;
    // Null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layer = null;
    target.layoutActions = null;
    target.btnComment = null;
    target.btnLike = null;
    target.txtLike = null;

    // Detaching both listeners drops the buttons' references to the activity.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;

    // The base class unbinds after this subclass's bindings are released.
    super.unbind();
  }
}
