package com.drarevan.iaphoto.effect;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;

/**
 * Card pager effect: while the pager scrolls, the card moving into the middle rises from the base
 * elevation to 8 times it (the adapters reserve that much shadow room) and, with scaling on, grows
 * to 1.1 times its size; the card moving out goes back. It listens to the pager itself, so it works
 * whether or not it is also set as the page transformer.
 */
public class AlbumCardShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float MAX_ELEVATION_FACTOR = 8f;
    private static final float SCALE_GROWTH = 0.1f;

    private ViewPager mViewPager;
    private MyCardAdapterInterface mAdapter;
    private boolean mScalingEnabled;

    public AlbumCardShadowTransformer(ViewPager viewPager, MyCardAdapterInterface adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The card on show takes the new scale at once; the others follow as the pager scrolls.
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + SCALE_GROWTH : 1;
            current.animate().scaleX(scale).scaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // The cards are moved from onPageScrolled.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page left of the middle and positionOffset how far the next one has
        // come in. Cards further away are set back to the side, so a fast fling leaves none raised.
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float base = mAdapter.getBaseElevation();
        for (int i = 0; i < count; i++) {
            float progress = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            lift(mAdapter.getCardViewAt(i), base, progress);
        }
    }

    /**
     * progress 1 is the card in the middle, 0 a card at the side.
     */
    private void lift(CardView card, float base, float progress) {
        if (card == null) {
            return;
        }
        card.setCardElevation(base + base * (MAX_ELEVATION_FACTOR - 1) * progress);
        float scale = mScalingEnabled ? 1 + SCALE_GROWTH * progress : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
