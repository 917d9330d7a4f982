/*
 * Binds the card ViewPager of MyPartnerEquityDialogActivity and routes taps on the close button to
 * its btnCloseOnClick. The close view is kept in a field so unbind can detach the listener after
 * clearing the pager field and before unbinding the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerEquityDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerEquityDialogActivity target;

  private View btnClose;

  public MyPartnerEquityDialogActivity_ViewBinding(MyPartnerEquityDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerEquityDialogActivity_ViewBinding(final MyPartnerEquityDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
    btnClose = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerEquityDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing the listener drops the anonymous class that still holds a reference to target.
    btnClose.setOnClickListener(null);
    btnClose = null;

    super.unbind();
  }
}
