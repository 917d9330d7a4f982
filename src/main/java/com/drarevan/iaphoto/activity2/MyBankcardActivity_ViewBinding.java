/*
 * Connects MyBankcardActivity's recycler view field and add button to views in the layout, and
 * undoes this in unbind. The one-argument constructor looks the views up in the window's decor
 * view. Clicks on the add button go through ButterKnife's debouncing listener to btnAddOnClick.
 * unbind may run only once, because it nulls target first.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyBankcardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyBankcardActivity target;

    private View btnAddView;

    public MyBankcardActivity_ViewBinding(MyBankcardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBankcardActivity_ViewBinding(final MyBankcardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // This lookup is required, so a missing btn_add view fails here and the error names the
        // method it was meant for.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'btnAddOnClick'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyBankcardActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops the button's reference to the activity.
        btnAddView.setOnClickListener(null);
        btnAddView = null;

        super.unbind();
    }
}
