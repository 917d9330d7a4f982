package com.drarevan.iaphoto.effect;

import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;

/**
 * The card shadow and scaling effect of AlbumCardShadowTransformer, for the print-package cards.
 */
public class AlbumCustomizeCardShadowTransformer extends AlbumCardShadowTransformer {

    public AlbumCustomizeCardShadowTransformer(ViewPager viewPager, MyCardAdapterInterface adapter) {
        super(viewPager, adapter);
    }
}
