/*
 * Binds MyProfileEditNickNameActivity's name input and nav-right button from a view tree. That
 * button's clicks go to btnNavRightOnClick, which starts the nickname save, and unbind() reverses
 * the wiring.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyProfileEditNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyProfileEditNickNameActivity target;

  private View btnNavRightView;

  public MyProfileEditNickNameActivity_ViewBinding(MyProfileEditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileEditNickNameActivity_ViewBinding(final MyProfileEditNickNameActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    // The button view is kept apart from the field so unbind() can still detach its listener after
    // the field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // Debouncing collapses quick repeated taps into one, so a double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNavRightOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileEditNickNameActivity target = this.target;
    // A second unbind() throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.btnNavRight = null;

    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;

    super.unbind();
  }
}
