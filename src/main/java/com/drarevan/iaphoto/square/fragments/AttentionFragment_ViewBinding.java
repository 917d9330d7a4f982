/*
 * Connects an AttentionFragment to the views of its inflated layout: the constructor looks up the
 * list and the refresh container by id and stores them in the fragment's fields, and unbind drops
 * them again.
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

public class AttentionFragment_ViewBinding implements Unbinder {
    private AttentionFragment target;

    @UiThread
    public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.rv_attention_content, "field 'mContent'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_attention_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionFragment target = this.target;
        // Clearing target first makes unbind a one-shot call, so a second call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mRefresh = null;
    }
}
