/*
 * Connects AlbumCreateDialogActivity's layout to its fields and click handlers with ButterKnife.
 * The constructor looks up the title text, share radio button, name input, OK button and share
 * row. It then routes clicks on OK, the share row and cancel to the activity's handler methods.
 * The three clicked views are kept only so unbind can detach their listeners, and unbind may run
 * once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCreateDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private AlbumCreateDialogActivity target;

  private View btnOkView;
  private View layoutShareView;
  private View btnCancelView;

  public AlbumCreateDialogActivity_ViewBinding(AlbumCreateDialogActivity target) {
    // Searches the window's whole decor view, so every id below must exist in the layout already
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCreateDialogActivity_ViewBinding(final AlbumCreateDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with its description text if the id is absent or the view has
    // another type, so a layout change shows up here rather than as a later null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRadioShare = Utils.findRequiredViewAsType(source, R.id.radio_share, "field 'btnRadioShare'", RadioButton.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOkOnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops repeat clicks delivered before the first one is handled, so a
    // quick double tap calls btnOkOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'layoutShareOnClick'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutShareOnClick();
      }
    });
    // The cancel button has no field on the activity; only its listener is attached and tracked
    // for removal.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCreateDialogActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRadioShare = null;
    target.inputName = null;
    target.btnOk = null;
    target.layoutShare = null;

    // Removing the listeners drops the anonymous classes, and their references to the activity,
    // held by these views.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    super.unbind();
  }
}
