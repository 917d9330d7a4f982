/*
 * Binds the views of MyPartnerCardActivity and routes clicks to its handlers. The constructor
 * looks up the quantity field, amount text and reduce and plus buttons, and stores them on the
 * activity. It attaches debounced click listeners to the reduce, plus and buy buttons, which call
 * btnReduceOnClick, btnPlusOnClick and btnBuyOnClick. The clicked views are kept in fields so that
 * unbind, which may run only once, can detach their listeners and clear the activity's fields.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerCardActivity target;

  private View view7f0900ea;

  private View view7f0900df;

  private View view7f090086;

  public MyPartnerCardActivity_ViewBinding(MyPartnerCardActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerCardActivity_ViewBinding(final MyPartnerCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is missing or the view has the wrong type, this throws, and the quoted text names
    // the field in the error.
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", EditText.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'btnReduceOnClick'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", ImageButton.class);
    // Keeping the raw view lets unbind remove this listener later.
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReduceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btnPlusOnClick'");
    target.btnPlus = Utils.castView(view, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlusOnClick();
      }
    });
    // The buy button has no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'btnBuyOnClick'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuyOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerCardActivity target = this.target;
    // Clearing target makes unbind one-shot, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuantity = null;
    target.txtAmount = null;
    target.btnReduce = null;
    target.btnPlus = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;

    super.unbind();
  }
}
