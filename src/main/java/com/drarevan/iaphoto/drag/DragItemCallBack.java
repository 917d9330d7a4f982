/*
 * Sets ItemTouchHelper drag behavior for a RecyclerView: a long press starts a drag in any of four
 * directions, swiping is off, and the item at adapter position 0 can neither be dragged nor have
 * another item dropped onto it. Each accepted move is passed to a RecycleCallBack as a start and
 * an end adapter position.
 */
package com.drarevan.iaphoto.drag;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemCallBack extends ItemTouchHelper.Callback {

    private RecycleCallBack mCallBack;
    private int start, end, size;


    public DragItemCallBack(RecycleCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }



    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //adapter position
        int position = viewHolder.getAdapterPosition();
        viewHolder.getItemViewType();

        int itemViewType = recyclerView.getAdapter().getItemViewType(viewHolder.getAdapterPosition());

        Log.d("TAG layoutPosition", "" + viewHolder.getLayoutPosition());
        Log.d("TAG viewType", "" + itemViewType);

        // Position 0 gets no drag or swipe flags, so it stays fixed.
        if (position==0) {
            return makeMovementFlags(0, 0);
        } else {
            // Swipe flags are zero, which is why onSwiped has nothing to handle.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
    }

    public void setDataSize (int size) {
        this.size = size;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;    //设置是否允许长按拖动
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        start = viewHolder.getAdapterPosition();
        end = target.getAdapterPosition();

        // A drop onto position 0 is ignored, so no item can move ahead of the fixed first one.
        if (end != 0) {
            mCallBack.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning false means ItemTouchHelper does not call onMoved, so any reordering happens
        // through mCallBack.
        return false;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
