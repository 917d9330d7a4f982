package com.drarevan.iaphoto.interfaces;

import androidx.cardview.widget.CardView;

/**
 * Pager adapter of cards: the card on each page and the elevation it starts from.
 */
public interface MyCardAdapterInterface {

    float getBaseElevation();

    /**
     * Null for a page that is not instantiated.
     */
    CardView getCardViewAt(int position);
}
