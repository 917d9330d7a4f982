/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up one
 * TextView and stores it in the fragment's mVipTex field. It then finds five clickable views and
 * gives each a debounced listener that passes the clicked view to the fragment's single
 * onViewClick, so the fragment must tell them apart by the view it receives. unbind reverses all
 * of this exactly once: it clears the field, detaches each listener and drops the held views.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Needed so unbind can reach the fragment; setting it to null in unbind is what marks the
     * bindings as cleared.
     */
    private MineFragment target;

    /**
     * Each of these five fields holds a view that received a listener, so unbind can detach that
     * listener later.
     */
    private View view8dd;
    private View viewaec;
    private View view469;
    private View view263;
    private View view1b8;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from source, so the layout must contain
        // every id used here; the quoted text only names the binding in that error.
        target.mVipTex = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'mVipTex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onViewClick'");
        view8dd = view;
        // The debouncing base class drops rapid repeat clicks, so a quick double tap reaches
        // onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_privateCircle, "method 'onViewClick'");
        viewaec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_certificationServices, "method 'onViewClick'");
        view469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_pictureLive, "method 'onViewClick'");
        view263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_cardexchange, "method 'onViewClick'");
        view1b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVipTex = null;

        // Removing each listener stops a lingering view from calling back into a fragment that is
        // being torn down.
        view8dd.setOnClickListener(null);
        view8dd = null;
        viewaec.setOnClickListener(null);
        viewaec = null;
        view469.setOnClickListener(null);
        view469 = null;
        view263.setOnClickListener(null);
        view263 = null;
        view1b8.setOnClickListener(null);
        view1b8 = null;
    }
}
