/*
 * Connects the activity's RecyclerView and two buttons to the views in the given root, routing
 * both button clicks to the activity's single onClick. DebouncingOnClickListener drops a repeat
 * click that arrives before the previous one is handled. unbind reverses every binding and may be
 * called only once.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LocalPhotoSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LocalPhotoSelectActivity target;

    private View view7f090642;
    private View view7f090235;

    public LocalPhotoSelectActivity_ViewBinding(LocalPhotoSelectActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LocalPhotoSelectActivity_ViewBinding(LocalPhotoSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_localPhoto_content, "field 'mRvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cloudPhoto_confirm, "method 'onClick'");
        view7f090642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cloudPhoto_back, "method 'onClick'");
        view7f090235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalPhotoSelectActivity target = this.target;
        // A second unbind fails here because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;

        // Removing the listeners drops their references to the activity.
        view7f090642.setOnClickListener(null);
        view7f090642 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;

        super.unbind();
    }
}
