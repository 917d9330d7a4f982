package com.drarevan.iaphoto.turepageview;

/**
 * Told about page turns in a CurlView: first the direction of each turn, then its result if the
 * page did turn.
 */
public interface PageTurnListener {

    /**
     * true for a turn back, false for a turn forward.
     */
    void pageTurnDirect(boolean direct);

    /**
     * 1 when the view turned back a page, 2 when it turned forward.
     */
    void pageTurnSuccessType(int pageNumber);
}
