package com.drarevan.iaphoto.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Outer pager of the choice screen, one album per page. A swipe goes to an inner pager first while
 * that one can still move (ViewPager.canScroll), then to this one.
 */
public class ChoiceParentViewPager extends ViewPager {

    public ChoiceParentViewPager(Context context) {
        super(context);
    }

    public ChoiceParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
