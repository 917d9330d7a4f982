/*
 * Looks up the title and time TextViews for MyPartnerCommissionDetailActivity and assigns them to
 * its fields; unbind nulls both fields and then unbinds the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyPartnerCommissionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerCommissionDetailActivity target;

  public MyPartnerCommissionDetailActivity_ViewBinding(MyPartnerCommissionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerCommissionDetailActivity_ViewBinding(MyPartnerCommissionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view that is not a TextView makes this throw, so binding never leaves
    // these fields null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPartnerCommissionDetailActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTime = null;

    super.unbind();
  }
}
