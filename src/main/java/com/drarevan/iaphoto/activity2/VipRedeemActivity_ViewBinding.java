/*
 * Connects VipRedeemActivity to its layout by looking up the code input and the layer into the
 * activity's fields. It also wires the activate and go-back views to btnActiveOnClick and
 * btnGoBackOnClick. Both clickable views are kept so unbind can detach their listeners. unbind may
 * run only once and undoes every assignment before the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class VipRedeemActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipRedeemActivity target;

    private View view7f090077;
    private View view7f0900ac;

    public VipRedeemActivity_ViewBinding(VipRedeemActivity target) {
        // Searches the window's decor view, so input_code, layer and both buttons must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public VipRedeemActivity_ViewBinding(VipRedeemActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not the stated class; the quoted text names
        // the field in that error.
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
        target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_active, "method 'btnActiveOnClick'");
        view7f090077 = view;
        // Debouncing drops a click that arrives while an earlier one is pending, so a double tap
        // sends the code once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnActiveOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_back, "method 'btnGoBackOnClick'");
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnGoBackOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        VipRedeemActivity target = this.target;
        // A second unbind finds target null and throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCode = null;
        target.layer = null;

        // Detaching listeners drops the anonymous classes that hold target, so the views no longer
        // reach the activity.
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;

        super.unbind();
    }
}
