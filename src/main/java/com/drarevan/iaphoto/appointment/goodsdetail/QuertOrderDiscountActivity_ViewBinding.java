/*
 * Binds a QuertOrderDiscountActivity's TabLayout and ViewPager fields to views found by id. It
 * forwards debounced clicks on the back icon to onCliCk. unbind clears both fields and the
 * listener, then calls the base unbind, and throws if called a second time.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class QuertOrderDiscountActivity_ViewBinding extends BaseActivity_ViewBinding {

    private QuertOrderDiscountActivity target;

    private View view2131296875;

    public QuertOrderDiscountActivity_ViewBinding(QuertOrderDiscountActivity target) {
        // With no explicit source, views are searched for in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public QuertOrderDiscountActivity_ViewBinding(final QuertOrderDiscountActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tl_quertDiscount_title, "field 'mTitle'", TabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_quertDiscount_content, "field 'mVpContent'", ViewPager.class);
        // The back view is not stored on the activity, and this field exists only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_quertDiscount_back, "method 'onCliCk'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCliCk();
            }
        });
    }

    @Override
    public void unbind() {
        QuertOrderDiscountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mVpContent = null;

        // Removing the listener drops the anonymous listener's hold on the activity through the
        // captured final target.
        view2131296875.setOnClickListener(null);
        view2131296875 = null;

        super.unbind();
    }
}
