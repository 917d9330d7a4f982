/*
 * Attaches a DebouncingOnClickListener to btn_partner_center that calls
 * MyPartnerPayResultActivity.btnPartnerCenterOnClick, and detaches it on unbind. When only the
 * activity is given, the view is looked up from the window's decor view.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerPayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerPayResultActivity target;

  /**
   * Kept so unbind can remove the button's listener.
   */
  private View view7f0900d0;

  public MyPartnerPayResultActivity_ViewBinding(MyPartnerPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerPayResultActivity_ViewBinding(final MyPartnerPayResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_partner_center, "method 'btnPartnerCenterOnClick'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPartnerCenterOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws before touching the listener
    // that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;

    super.unbind();
  }
}
