/*
 * Attaches RecommendFragment's tab strip and pager fields to the views of its layout in the
 * constructor and detaches them in unbind, which may run only once per binding.
 */
package com.drarevan.iaphoto.square.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of the wrong class throws instead of
        // leaving the field null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tbl_recommend_title, "field 'mTitle'", TabLayout.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.vP_recommend_content, "field 'mContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}
