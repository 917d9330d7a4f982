/*
 * Binds CircleMemberChooseActivity's action button. It finds the button in the root view, stores
 * it in the activity's btnAction field, and sends debounced clicks to btnActionOnClick. unbind may
 * be called once. It clears the field and the listener, then releases the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleMemberChooseActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CircleMemberChooseActivity target;

    private View btnActionView;

    public CircleMemberChooseActivity_ViewBinding(CircleMemberChooseActivity target) {
        // With no root given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public CircleMemberChooseActivity_ViewBinding(final CircleMemberChooseActivity target, View view) {
        super(target, view);

        this.target = target;

        View btnActionVV = Utils.findRequiredView(view, R.id.btn_action, "field 'btnAction' and method 'btnActionOnClick'");
        target.btnAction = Utils.castView(btnActionVV, R.id.btn_action, "field 'btnAction'", Button.class);
        // The view is kept so that unbind can remove its click listener after the activity's field
        // has been nulled.
        btnActionView = btnActionVV;
        btnActionVV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnActionOnClick();
            }
        });

    }

    @Override
    public void unbind() {
        CircleMemberChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call throw instead of running the cleanup
        // twice.
        this.target = null;

        target.btnAction = null;

        this.btnActionView.setOnClickListener(null);
        this.btnActionView = null;

        super.unbind();
    }
}
