package com.drarevan.iaphoto.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of album canvas pages. Touches belong to the elements dragged on the page, so the pages
 * change only through the previous and next buttons.
 */
public class AlbumCanvasViewPager extends NoScrollViewPager {

    public AlbumCanvasViewPager(Context context) {
        super(context);
    }

    public AlbumCanvasViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
