package com.drarevan.iaphoto.effect;

import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;

/**
 * The card shadow and scaling effect of AlbumCardShadowTransformer, for the partner equity cards.
 */
public class PartnerEquityCardShadowTransformer extends AlbumCardShadowTransformer {

    public PartnerEquityCardShadowTransformer(ViewPager viewPager, MyCardAdapterInterface adapter) {
        super(viewPager, adapter);
    }
}
