/*
 * Wires the live photo-building screen to its layout. The constructor looks up the title text, the
 * tab strip and the view pager by id and stores them on the activity. It also attaches a click
 * listener to the back image that forwards to the activity's onClick. unbind reverses this: it
 * nulls the fields and detaches the listener before delegating to the base binding, so it may run
 * only once after construction.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class BuildPhotoLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BuildPhotoLiveActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back image.
     */
    private View view7f0901ed;

    public BuildPhotoLiveActivity_ViewBinding(BuildPhotoLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuildPhotoLiveActivity_ViewBinding(final BuildPhotoLiveActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_buildPhoto_title, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_buildPhoto_content, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_nav_back, "method 'onClick'");
        view7f0901ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuildPhotoLiveActivity target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;

        super.unbind();
    }
}
