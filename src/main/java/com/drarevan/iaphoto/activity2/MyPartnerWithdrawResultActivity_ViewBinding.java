/*
 * Attaches the withdrawal-result screen's two labels and its done button to the activity through
 * ButterKnife. The constructor resolves each view by id under the source view and wires the button
 * to btnDoneOnClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerWithdrawResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerWithdrawResultActivity target;

  private View btnDoneView;

  public MyPartnerWithdrawResultActivity_ViewBinding(MyPartnerWithdrawResultActivity target) {
    // The one-argument form searches the whole window by using its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerWithdrawResultActivity_ViewBinding(MyPartnerWithdrawResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing or mistyped view throws here, and the quoted string names the field in the error.
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'btnDoneOnClick'");
    btnDoneView = view;
    // Repeated rapid taps are debounced, so done fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerWithdrawResultActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target.txtBank = null;
    target.txtAmount = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;

    super.unbind();
  }
}
