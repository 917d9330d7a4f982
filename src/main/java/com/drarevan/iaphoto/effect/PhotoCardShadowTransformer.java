package com.drarevan.iaphoto.effect;

import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;

/**
 * The card shadow and scaling effect of AlbumCardShadowTransformer, for the event photo cards.
 */
public class PhotoCardShadowTransformer extends AlbumCardShadowTransformer {

    public PhotoCardShadowTransformer(ViewPager viewPager, MyCardAdapterInterface adapter) {
        super(viewPager, adapter);
    }
}
