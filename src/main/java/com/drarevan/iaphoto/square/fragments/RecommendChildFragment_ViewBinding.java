/*
 * Binds RecommendChildFragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * under the source view, and clears both in unbind.
 */
package com.drarevan.iaphoto.square.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class RecommendChildFragment_ViewBinding implements Unbinder {
    private RecommendChildFragment target;

    @UiThread
    public RecommendChildFragment_ViewBinding(RecommendChildFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, so both fields
        // are set once the constructor returns.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.rv_recommendChild_content, "field 'mContent'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_recommendChild_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendChildFragment target = this.target;
        // unbind clears target before nulling the views, so calling it a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mRefresh = null;
    }
}
