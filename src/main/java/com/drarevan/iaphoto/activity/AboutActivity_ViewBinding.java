/*
 * Connects AboutActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor finds each required view and assigns it into the
 * activity. For the two buttons it also keeps the view in a field so that unbind can remove the
 * listener later. unbind may run only once: a second call throws because target is already null.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View view7f0900e3;

  private View view7f0900e4;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'btnPrivacyOnClick'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", Button.class);
    view7f0900e3 = view;
    // The debouncing listener guards against rapid repeated taps before it forwards to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrivacyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'btnProtolOnClick'");
    target.btnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'btnProtocol'", Button.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProtolOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppName = null;
    target.btnPrivacy = null;
    target.btnProtocol = null;

    // The listeners are cleared so these views no longer hold the activity through the anonymous
    // listener classes.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;

    super.unbind();
  }
}
