/*
 * Binds PhotoGalleryCreateDialogActivity's five view fields and three click handlers (OK, share
 * row, cancel) to views in the given root, and clears all of them in unbind.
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

public class PhotoGalleryCreateDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryCreateDialogActivity target;

  private View btnOkView;

  private View layoutShareView;

  private View btnCancelView;

  public PhotoGalleryCreateDialogActivity_ViewBinding(PhotoGalleryCreateDialogActivity target) {
    // Lookups start from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryCreateDialogActivity_ViewBinding(
      final PhotoGalleryCreateDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views that are fields only use findRequiredViewAsType, which throws with this description if
    // the id is missing or the view has a different type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRadioShare = Utils.findRequiredViewAsType(source, R.id.radio_share, "field 'btnRadioShare'", RadioButton.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    // btn_ok is both a field and a click target, so the view is found once, cast for the field,
    // and kept in btnOkView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOkOnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
    // A tap anywhere on the share row, not just on the radio button, reaches layoutShareOnClick.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'layoutShareOnClick'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutShareOnClick();
      }
    });
    // btn_cancel has a handler but no field; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    btnCancelView = view;
    // Debouncing filters rapid repeated taps, so one burst does not call finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryCreateDialogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRadioShare = null;
    target.inputName = null;
    target.btnOk = null;
    target.layoutShare = null;

    // The three private View fields exist only for this step: each listener is removed so the
    // views stop referencing the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    super.unbind();
  }
}
