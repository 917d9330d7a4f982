/*
 * Connects ChoiceActivity's mainViewPager field to the main_viewpager view, and clears it again on
 * unbind on top of the base binding.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.view.ChoiceParentViewPager;

public class ChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChoiceActivity target;

    /**
     * Uses the window's decor view as the root that is searched for the view.
     */
    public ChoiceActivity_ViewBinding(ChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceActivity_ViewBinding(ChoiceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType looks up main_viewpager under source as a ChoiceParentViewPager,
        // and the string names the field for its error message.
        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewPager'", ChoiceParentViewPager.class);
    }

    @Override
    public void unbind() {
        ChoiceActivity target = this.target;
        // A second unbind throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainViewPager = null;

        super.unbind();
    }
}
