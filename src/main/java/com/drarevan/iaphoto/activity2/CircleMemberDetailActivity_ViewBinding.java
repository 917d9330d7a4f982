/*
 * Wires the member-detail activity's views: the constructor finds each required view under the
 * source view, casts it and stores it in the activity's fields. It also attaches debouncing click
 * listeners that forward the comment and like buttons to the activity's handler methods. The
 * clicked views are also kept here so that unbind can detach their listeners, clear the activity's
 * fields and then hand off to the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleMemberDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can null the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private CircleMemberDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener without looking the view up again.
   */
  private View btnCommentView;
  private View btnLikeView;

  public CircleMemberDetailActivity_ViewBinding(CircleMemberDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMemberDetailActivity_ViewBinding(final CircleMemberDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", RelativeLayout.class);
    View view;
    // Looked up as a plain View first because it serves both a field and a click method; the
    // description string is what the error names if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'btnCommentOnClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLikeOnClick();
      }
    });
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    // The two tab buttons are gathered into one list in tab order, first btn_tab_0 and then
    // btn_tab_1.
    target.radioButtons = Utils.listFilteringNull(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    CircleMemberDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layer = null;
    target.layoutActions = null;
    target.btnComment = null;
    target.btnLike = null;
    target.txtLike = null;
    target.radioButtons = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity they call into.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;

    // The base binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
