/*
 * Wires AlbumEditTextActivity's input container, tip text and text field. It binds the backdrop
 * and send button to layerOnClick and btnSendOnClick through debouncing listeners. unbind clears
 * the fields and listeners and may run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumEditTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumEditTextActivity target;

  private View layerView;
  private View btnSendView;

  public AlbumEditTextActivity_ViewBinding(AlbumEditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEditTextActivity_ViewBinding(final AlbumEditTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.inputValue = Utils.findRequiredViewAsType(source, R.id.input_value, "field 'inputValue'", EditText.class);
    // The backdrop view is not stored on the activity; it only receives a click handler.
    View view = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendOnClick'");
    btnSendView = view;
    // Because of debouncing, a quick double tap on send calls btnSendOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumEditTextActivity target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInput = null;
    target.txtTip = null;
    target.inputValue = null;

    // Clearing the listeners drops their references to the activity.
    layerView.setOnClickListener(null);
    layerView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
