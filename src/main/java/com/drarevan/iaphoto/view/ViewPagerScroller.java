/*
 * Fixes the length of a ViewPager's animated page changes. Once initViewPagerScroll swaps this
 * object into the pager by reflection, every scroll the pager starts runs for mScrollDuration
 * rather than the duration it asks for.
 */
package com.drarevan.iaphoto.view;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that gives a ViewPager's animated page changes a fixed duration. initViewPagerScroll
 * puts it in place of the pager's own scroller.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * In milliseconds; a change through setScrollDuration applies to scrolls started afterwards.
     */
    private int mScrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in is ignored.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // If the field lookup or the write throws, the trace is printed and the pager keeps
            // its own scroller.
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
