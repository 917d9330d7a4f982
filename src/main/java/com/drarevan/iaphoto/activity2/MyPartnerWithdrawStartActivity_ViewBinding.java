/*
 * Attaches the withdrawal-start screen's six views and two buttons to the activity through
 * ButterKnife. The constructor resolves each view by id under the source view and routes the
 * card-row and withdraw buttons to btnBankcardOnClick and btnWithdrawOnClick. unbind clears the
 * six view fields, detaches both listeners and then releases the base binding. It may run only
 * once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerWithdrawStartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerWithdrawStartActivity target;

  /**
   * The two button views are kept only so that unbind can remove their listeners.
   */
  private View btnBankcardView;

  private View btnWithdrawView;

  public MyPartnerWithdrawStartActivity_ViewBinding(MyPartnerWithdrawStartActivity target) {
    // The decor view lets the lookups cover the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerWithdrawStartActivity_ViewBinding(MyPartnerWithdrawStartActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has a different view type, and the quoted string
    // names the field in the error.
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtBankCard = Utils.findRequiredViewAsType(source, R.id.txt_bank_card, "field 'txtBankCard'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.txtWithdrawRules = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_rules, "field 'txtWithdrawRules'", TextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", EditText.class);
    target.txtWithdrawSingleTip = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_single_tip, "field 'txtWithdrawSingleTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bankcard, "method 'btnBankcardOnClick'");
    btnBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBankcardOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'btnWithdrawOnClick'");
    btnWithdrawView = view;
    // Debouncing matters most on this button, because a rapid double tap could otherwise call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWithdrawOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerWithdrawStartActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means any repeated unbind fails at the null check above.
    this.target = null;

    target.txtBalance = null;
    target.txtBankCard = null;
    target.imgBankLogo = null;
    target.txtWithdrawRules = null;
    target.inputAmount = null;
    target.txtWithdrawSingleTip = null;

    // Listeners are detached before the stored views are dropped, so the views stop holding a
    // reference to this binding's target.
    btnBankcardView.setOnClickListener(null);
    btnBankcardView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;

    super.unbind();
  }
}
