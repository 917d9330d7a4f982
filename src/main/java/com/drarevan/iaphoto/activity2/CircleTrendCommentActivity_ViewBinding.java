/*
 * Wires the comment screen's views: required views are found under the source view and stored in
 * the activity's fields. The send button and the background layer get debouncing click listeners
 * that call the activity's send and close handlers. unbind reverses all of this once, clearing the
 * fields and listeners before unbinding the base class.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleTrendCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleTrendCommentActivity target;

  private View btnSendView;
  private View layerView;

  public CircleTrendCommentActivity_ViewBinding(CircleTrendCommentActivity target) {
    // The decor view is the lookup root here, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTrendCommentActivity_ViewBinding(final CircleTrendCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    // Found as a plain View because the id backs both the btnSend field and the btnSendOnClick
    // method.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btnSendOnClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendOnClick();
      }
    });
    // The layer has a click handler but no field, so the only reference to it is kept in
    // layerView.
    view = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleTrendCommentActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.layoutComments = null;
    target.inputComment = null;
    target.loading = null;
    target.btnSend = null;

    // The listeners are removed so the views stop calling into the unbound activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    layerView.setOnClickListener(null);
    layerView = null;

    super.unbind();
  }
}
