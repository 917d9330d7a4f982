/*
 * Binds a MyAddressEditActivity to its views with ButterKnife. The constructor finds the
 * area-picker button, the name, mobile and address fields and the default switch, and stores them
 * on the activity. It also forwards clicks on the area-picker, save and remove buttons to the
 * activity's handlers, and unbind undoes all of it once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyAddressEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAddressEditActivity target;

  private View view2131296386;

  private View view2131296499;

  private View view2131296492;

  public MyAddressEditActivity_ViewBinding(MyAddressEditActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressEditActivity_ViewBinding(final MyAddressEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so binding fails here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_area_picker, "field 'btnAreaPicker' and method 'btnAreaPickerOnClick'");
    target.btnAreaPicker = Utils.castView(view, R.id.btn_area_picker, "field 'btnAreaPicker'", Button.class);
    view2131296386 = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it handled, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAreaPickerOnClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", EditText.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", EditText.class);
    target.switchAddressDefault = Utils.findRequiredViewAsType(source, R.id.switch_default_address, "field 'switchAddressDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveOnClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveOnClick(p0);
      }
    });
    // Remove, like save, has no activity field; its view is kept only so unbind can detach the
    // listener, and its handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'btnRemoveOnClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind call hits the check above and throws.
    this.target = null;

    target.btnAreaPicker = null;
    target.txtName = null;
    target.txtMobile = null;
    target.txtAddress = null;
    target.switchAddressDefault = null;

    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    super.unbind();
  }
}
