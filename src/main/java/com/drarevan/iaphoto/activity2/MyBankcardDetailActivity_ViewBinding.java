/*
 * Binds MyBankcardDetailActivity's logo image, bank name text, card text and unbind button to
 * views in the layout, and releases them in unbind. Views come from the window's decor view unless
 * another root is passed in. Each lookup is required and fails if the id is absent. Clicks on the
 * button pass through a debouncing listener to btnUnBindOnClick.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyBankcardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyBankcardDetailActivity target;

    private View btnUnbindView;

    public MyBankcardDetailActivity_ViewBinding(MyBankcardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBankcardDetailActivity_ViewBinding(final MyBankcardDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'txtBankName'", TextView.class);
        target.txtCard = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txtCard'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'btnUnBindOnClick'");
        btnUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUnBindOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyBankcardDetailActivity target = this.target;
        // target is cleared before the fields are reset, so a second unbind call throws here
        // instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBankLogo = null;
        target.txtBankName = null;
        target.txtCard = null;

        // Removing the listener drops the button's reference to the activity through the anonymous
        // listener.
        btnUnbindView.setOnClickListener(null);
        btnUnbindView = null;

        super.unbind();
    }
}
