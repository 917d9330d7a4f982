package com.drarevan.iaphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Inner pager of an album's pages. While a drag can still move it, the parent may not take the
 * drag; at the first or last page the drag is handed to the parent.
 */
public class ChoiceChildViewPager extends ViewPager {

    private float mDownX;

    public ChoiceChildViewPager(Context context) {
        super(context);
    }

    public ChoiceChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves back, so it needs room to scroll left (direction -1).
                float dx = ev.getX() - mDownX;
                if (dx != 0) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(dx > 0 ? -1 : 1));
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
