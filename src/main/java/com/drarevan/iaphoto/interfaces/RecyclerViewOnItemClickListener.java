package com.drarevan.iaphoto.interfaces;

import android.view.View;

/**
 * Row click of a RecyclerView adapter; data is the row's item, the caller checks its type.
 */
public interface RecyclerViewOnItemClickListener {
    void onItemClick(View view, Object data);
}
