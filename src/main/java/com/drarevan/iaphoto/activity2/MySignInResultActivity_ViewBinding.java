/*
 * Binds txtCoin and routes clicks on both btn_confirm and btn_close to btnConfirmOnClick through
 * debouncing listeners. It keeps the two clicked views so that unbind can remove their listeners.
 * unbind nulls the field and listeners and throws if it is called a second time.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MySignInResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySignInResultActivity target;

  private View btnConfirmView;
  private View btnCloseView;

  public MySignInResultActivity_ViewBinding(MySignInResultActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MySignInResultActivity_ViewBinding(final MySignInResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    // Lookup fails if the id is absent from the layout, and the description names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
    // The close button calls the same handler as the confirm button.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnConfirmOnClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MySignInResultActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoin = null;

    // Removing the listeners drops their captured reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    super.unbind();
  }
}
