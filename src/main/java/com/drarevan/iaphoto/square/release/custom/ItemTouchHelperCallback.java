package com.drarevan.iaphoto.square.release.custom;

/**
 * Receives the moves of a drag in a list: the item at fromPosition is to go to toPosition.
 */
public interface ItemTouchHelperCallback {

    void onItemMove(int fromPosition, int toPosition);
}
