/*
 * Butter Knife view binding for BuildFragment. It fills the list field and sends clicks on the
 * build button to the fragment's onClick, and unbind releases both.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class BuildFragment_ViewBinding implements Unbinder {
    private BuildFragment target;

    private View view2131297799;

    public BuildFragment_ViewBinding(final BuildFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.mBuildContent = Utils.findRequiredViewAsType(source, R.id.rv_buildLive_buildContent, "field 'mBuildContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_buildLive_build, "method 'onClick'");
        view2131297799 = view;
        // The debouncing listener drops a repeat click made before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the first call works; a second call throws, because target has already been cleared.
     */
    @Override
    public void unbind() {
        BuildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBuildContent = null;

        // Removing the listener stops the button from keeping the fragment reachable after
        // unbinding.
        view2131297799.setOnClickListener(null);
        view2131297799 = null;
    }
}
