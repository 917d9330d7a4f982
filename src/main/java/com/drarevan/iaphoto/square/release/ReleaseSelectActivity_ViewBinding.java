/*
 * Connects three views of a ReleaseSelectActivity to its onClick(View) and later disconnects them.
 * The constructor looks each id up under the source view and fails at once if one is absent. It
 * keeps each view so that unbind can clear its listener, and unbind may run only once per binding.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReleaseSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReleaseSelectActivity target;
    private View rlReleaseSelectLayout;
    private View tvReleaseSelectEssay;
    private View tvReleaseSelectPhoto;

    public ReleaseSelectActivity_ViewBinding(ReleaseSelectActivity target) {
        // The window's decor view is used as the root, so the ids are searched across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseSelectActivity_ViewBinding(final ReleaseSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string only names this binding in the exception that findRequiredView
        // raises when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.rl_releaseSelect_layout, "method 'onClick'");
        rlReleaseSelectLayout = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has had another
        // turn, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_releaseSelect_essay, "method 'onClick'");
        tvReleaseSelectEssay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_releaseSelect_photo, "method 'onClick'");
        tvReleaseSelectPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the binding as cleared, so a second unbind throws instead of
        // touching views that were already released.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        rlReleaseSelectLayout.setOnClickListener(null);
        rlReleaseSelectLayout = null;
        tvReleaseSelectEssay.setOnClickListener(null);
        tvReleaseSelectEssay = null;
        tvReleaseSelectPhoto.setOnClickListener(null);
        tvReleaseSelectPhoto = null;

        // The base binding is released last, after this subclass has cleared its own views.
        super.unbind();
    }
}
