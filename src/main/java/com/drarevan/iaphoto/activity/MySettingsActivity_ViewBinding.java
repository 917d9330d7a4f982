/*
 * Binds MySettingsActivity's version text and adds click handlers to its about and logout views,
 * then detaches them in unbind().
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MySettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySettingsActivity target;

  private View btnAboutView;
  private View btnLogoutView;

  public MySettingsActivity_ViewBinding(MySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySettingsActivity_ViewBinding(final MySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    // These two views are looked up only for their click listeners, so they get no activity field
    // and are held only here. A missing id still throws, but no type is checked.
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'btnAboutOnClick'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAboutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'btnLogoutOnClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLogoutOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MySettingsActivity target = this.target;
    // unbind() may run only once; checking target turns a repeat call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppVersion = null;

    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    // Listeners are removed so the views stop holding the activity through the anonymous
    // callbacks. super.unbind() runs last for the base class's bindings.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    super.unbind();
  }
}
