package com.drarevan.iaphoto.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that does not scroll itself: it lays out every item and leaves scrolling to the scroll view
 * it sits in.
 */
public class CustomGridlayoutManager extends GridLayoutManager {

    public CustomGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
