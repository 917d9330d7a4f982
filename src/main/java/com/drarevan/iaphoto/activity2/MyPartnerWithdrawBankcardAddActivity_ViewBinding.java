/*
 * Attaches the bank-card-add screen's views and two click handlers to the activity through
 * ButterKnife. The constructor looks up each required view by id under the source view, stores it
 * in the activity's fields, and routes the bank-choose and confirm buttons to the activity's
 * handlers. unbind undoes all of this. It may run only once after construction, because a second
 * call throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerWithdrawBankcardAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerWithdrawBankcardAddActivity target;

  /**
   * Button views are kept here only so that unbind can detach their listeners later.
   */
  private View btnBankChooseView;

  private View btnConfirmView;

  public MyPartnerWithdrawBankcardAddActivity_ViewBinding(
      MyPartnerWithdrawBankcardAddActivity target) {
    // Passing the window's decor view makes every lookup search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerWithdrawBankcardAddActivity_ViewBinding(
      MyPartnerWithdrawBankcardAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type. The quoted string
    // names the field in that error.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputCard = Utils.findRequiredViewAsType(source, R.id.input_card, "field 'inputCard'", EditText.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'txtBankName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bank_choose, "method 'btnBankChooseOnClick'");
    btnBankChooseView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBankChooseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerWithdrawBankcardAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.inputName = null;
    target.inputCard = null;
    target.txtBankName = null;
    target.imgArrow = null;
    target.mRecyclerView = null;

    btnBankChooseView.setOnClickListener(null);
    btnBankChooseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base binding is released last, after this subclass has dropped its own references.
    super.unbind();
  }
}
