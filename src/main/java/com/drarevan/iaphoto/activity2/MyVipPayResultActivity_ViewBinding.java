/*
 * Attaches MyVipPayResultActivity's bottom button to btnBottomOnClick through a debouncing
 * listener and detaches it on unbind, keeping the button view only for that purpose.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyVipPayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyVipPayResultActivity target;

    public MyVipPayResultActivity_ViewBinding(MyVipPayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVipPayResultActivity_ViewBinding(MyVipPayResultActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks btn_bottom, naming the handler in the message.
        view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'btnBottomOnClick'");
        btnBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBottomOnClick();
            }
        });
    }

    private View btnBottomView;

    @Override
    public void unbind() {
        MyVipPayResultActivity target = this.target;
        // A second unbind throws, because target is nulled immediately after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnBottomView.setOnClickListener(null);
        btnBottomView = null;

        super.unbind();
    }
}
