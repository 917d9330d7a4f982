/*
 * Receives drag moves as start and end positions, and item clicks with their view.
 */
package com.drarevan.iaphoto.drag;

import android.view.View;

public interface RecycleCallBack {
    void onMove(int start, int end);
    void itemOnClick(int itemPosition, View view);
}
