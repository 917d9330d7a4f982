/*
 * Binds the two view fields of ReleaseSelectPhotoActivity and routes clicks on its back view to
 * onClick(View). Views are looked up under the given root, and a missing id or a wrong type fails
 * during construction. unbind clears the fields and the listener, and it may be called only once.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReleaseSelectPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReleaseSelectPhotoActivity target;
    private View ivReleaseSelectBack;

    public ReleaseSelectPhotoActivity_ViewBinding(ReleaseSelectPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseSelectPhotoActivity_ViewBinding(final ReleaseSelectPhotoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is cast to the stated class and written directly into the activity's
        // package-visible field. A view of another type raises an exception.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tl_releaseSelect_title, "field 'mTitle'", TabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_releaseSelect_content, "field 'mVpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_releaseSelect_back, "method 'onClick'");
        ivReleaseSelectBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after the binding's
        // own reference is set to null.
        ReleaseSelectPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mVpContent = null;
        ivReleaseSelectBack.setOnClickListener(null);
        ivReleaseSelectBack = null;

        super.unbind();
    }
}
