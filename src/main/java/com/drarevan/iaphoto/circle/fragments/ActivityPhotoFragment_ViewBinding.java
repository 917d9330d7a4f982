/*
 * Butter Knife view binding for ActivityPhotoFragment. The constructor fills the fragment's two
 * view fields and attaches click listeners to the download and discriminate views. Both listeners
 * forward to the fragment's onClick, and unbind releases everything.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ActivityPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; set to null once unbinding is done.
     */
    private ActivityPhotoFragment target;

    private View view2131297755;

    private View view2131297754;

    public ActivityPhotoFragment_ViewBinding(final ActivityPhotoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_activityPhoto_content, "field 'mRvContent'", RecyclerView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_activityPhoto_content, "field 'mContentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_activityPhoto_download, "method 'onClick'");
        view2131297755 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activityPhoto_discriminate, "method 'onClick'");
        view2131297754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the first call works; a second call throws, because target has already been set to
     * null.
     */
    @Override
    public void unbind() {
        ActivityPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mContentLayout = null;

        // Listeners are removed so the views no longer keep the fragment reachable after
        // unbinding.
        view2131297755.setOnClickListener(null);
        view2131297755 = null;
        view2131297754.setOnClickListener(null);
        view2131297754 = null;
    }
}
