/*
 * Binds the back button of QrcodeScanActivity, the capture screen QuickAccessActivity hands to the
 * barcode scanner. The constructor finds the required btn_nav_back view and gives it a debounced
 * listener that calls btnNavBackOnClick. unbind removes that listener and refuses a second call.
 * It implements Unbinder directly, with no base class binding and no view fields.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class QrcodeScanActivity_ViewBinding implements Unbinder {
  private QrcodeScanActivity target;

  private View btnNavBackView;

  public QrcodeScanActivity_ViewBinding(QrcodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeScanActivity_ViewBinding(final QrcodeScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'btnNavBackOnClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnNavBackOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
