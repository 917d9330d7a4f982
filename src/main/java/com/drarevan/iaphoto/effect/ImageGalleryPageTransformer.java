/*
 * Shrinks ViewPager pages as they move away from the center. A centered page is at full size, a
 * page one slot away is at 0.86, and sizes in between are linear. Width scales only when isFill is
 * true, while height always scales.
 */
package com.drarevan.iaphoto.effect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ImageGalleryPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.86f;
    private static final float MAX_SCALE = 1f;

    private boolean isFill;

    public ImageGalleryPageTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(View page, float position) {

        /**
         * Position to parse :
         * 0 , position = 0 ;
         * right side , position > 0 ;
         * left side , position < 0 ;
         */

        //max 1.0, min 0.86
        if (position < -1) {
            // Clamping keeps pages further than one slot away at the minimum scale.
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // For example, position 0.5 gives (1 - 0.5) * 0.14 + 0.86 = 0.93, and position -0.5 gives
        // the same value.
        float scale = (position < 0 ?
                (position + 1) :
                (1 - position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;

        if (isFill) {
            page.setScaleX(scale);
        }
        page.setScaleY(scale);
    }
}
