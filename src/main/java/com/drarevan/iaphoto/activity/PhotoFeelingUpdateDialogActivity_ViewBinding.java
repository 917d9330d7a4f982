/*
 * Binds PhotoFeelingUpdateDialogActivity's comment layout and input field, and routes clicks on
 * the layer and the send button to the activity's handlers through debouncing listeners. The two
 * clicked views are kept privately so unbind can remove their listeners after the activity fields
 * are cleared. unbind throws if it is called a second time.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoFeelingUpdateDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoFeelingUpdateDialogActivity target;

  private View layerClick;
  private View btnSendClick;

  public PhotoFeelingUpdateDialogActivity_ViewBinding(PhotoFeelingUpdateDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoFeelingUpdateDialogActivity_ViewBinding(final PhotoFeelingUpdateDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view found is not a
    // RelativeLayout.
    target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
    target.inputValue = Utils.findRequiredViewAsType(source, R.id.input_value, "field 'inputValue'", EditText.class);
    // The layer is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    layerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendOnClick'");
    btnSendClick = view;
    // Repeat taps that land before the main thread resets the debounce are dropped, which limits
    // duplicate send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSendOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFeelingUpdateDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutComments = null;
    target.inputValue = null;

    layerClick.setOnClickListener(null);
    layerClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;

    // Base bindings are released last, after this class's listeners are removed.
    super.unbind();
  }
}
