/*
 * Connects a PhotoGalleryResetPwdActivity to its layout: the two password inputs become activity
 * fields, and the cancel and OK buttons get debounced click listeners that call btnCancelOnClick
 * and btnOkOnClick. The button views are kept only in this class, so unbind can remove their
 * listeners after nulling the input fields. A second unbind throws IllegalStateException.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryResetPwdActivity target;

  private View btnCancelView;
  private View btnOkView;

  public PhotoGalleryResetPwdActivity_ViewBinding(PhotoGalleryResetPwdActivity target) {
    // Uses the window's decor view as the root, so both inputs and both buttons must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryResetPwdActivity_ViewBinding(final PhotoGalleryResetPwdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.input_password_confirm, "field 'inputPasswordConfirm'", EditText.class);
    // The buttons have handlers but no activity fields, so only the local reference is stored, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'btnOkOnClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.inputPasswordConfirm = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which capture
    // the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
