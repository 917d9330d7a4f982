package com.ixnoto.greedolayout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every child gets right and bottom spacing. Only the first row gets top spacing and only the
 * first child in a row gets left spacing, so each gap is a single mSpacing.
 */
public class GreedoSpacingItemDecoration extends RecyclerView.ItemDecoration {
    
    private static final String TAG = GreedoSpacingItemDecoration.class.getName();

    public static int DEFAULT_SPACING = 64;
    
    private int mSpacing;
    
    public GreedoSpacingItemDecoration() {
        this(DEFAULT_SPACING);
    }

    public GreedoSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Row lookups need the Greedo size calculator, so any other layout manager throws.
        if(!(parent.getLayoutManager() instanceof GreedoLayoutManager))
            throw new IllegalArgumentException(String.format(
                    "The %s must be used with a %s",
                    GreedoSpacingItemDecoration.class.getSimpleName(),
                    GreedoLayoutManager.class.getSimpleName()));

        GreedoLayoutManager layoutManager = (GreedoLayoutManager) parent.getLayoutManager();

        int position = parent.getChildAdapterPosition(view);

        // Some views might not be laid out, skip them to prevent weird effects.
        if (position == -1) {
            return;
        }

        // The rect is reused between calls, so clear every side first.
        rect.bottom = rect.top = rect.left = rect.right = 0;

        if (isTopChild(position, layoutManager)) {
            rect.top = mSpacing;
        }
        rect.bottom = mSpacing;
        if (isLeftChild(position, layoutManager)) {
            rect.left = mSpacing;
        }
        rect.right = mSpacing;
    }

    protected static boolean isTopChild(int position, GreedoLayoutManager layoutManager) {
        // If the first view is a header, always return true for the first view
        if (layoutManager.isFirstViewHeader() && position == 0)
            return true;
        // If there is a header, take away one from the position so that rows
        // are counted only *after* the header
        if (layoutManager.isFirstViewHeader() && position > 0)
            position--;
        // The calculator's positions exclude the header, hence the shift by one above.
        return layoutManager.getSizeCalculator().getRowForChildPosition(position) == 0;
    }

    protected static boolean isLeftChild(int position, GreedoLayoutManager layoutManager) {
        // If the first view is a header, always return true for the first view
        if (layoutManager.isFirstViewHeader() && position == 0)
            return true;
        // If there is a header, and we don't have it as the first index,
        // take away one from the position to ensure that we properly post-process the views
        if (layoutManager.isFirstViewHeader() && position > 0)
            position--;
        GreedoLayoutSizeCalculator calculator = layoutManager.getSizeCalculator();
        // A child is leftmost when it is the first child of its own row.
        return calculator.getFirstChildPositionForRow(calculator.getRowForChildPosition(position)) == position;
    }
}
