/*
 * Fills OrderDiscountFragment's list field from the given root view and empties it on unbind; the
 * lookup throws when the id is missing or the view is not a RecyclerView.
 */
package com.drarevan.iaphoto.square.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class OrderDiscountFragment_ViewBinding implements Unbinder {
    private OrderDiscountFragment target;

    @UiThread
    public OrderDiscountFragment_ViewBinding(OrderDiscountFragment target, View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_orderDiscount_content, "field 'mRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDiscountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the fragment from holding the view after unbinding.
        target.mRvContent = null;
    }
}
