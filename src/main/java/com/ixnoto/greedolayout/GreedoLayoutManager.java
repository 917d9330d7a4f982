package com.ixnoto.greedolayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout manager that places children in justified rows, each child at the size the
 * GreedoLayoutSizeCalculator gives it. Item decorations are taken out of that size, so a row of
 * decorated cells still fills exactly the content width.
 */
public class GreedoLayoutManager extends RecyclerView.LayoutManager {

    private final GreedoLayoutSizeCalculator mSizeCalculator;
    /**
     * The cell of every child in content coordinates, filled by each layout pass.
     */
    private final List<Rect> mCells = new ArrayList<>();
    private int mContentHeight;
    private int mScrollY;

    public GreedoLayoutManager(GreedoLayoutSizeCalculator.SizeCalculatorDelegate delegate) {
        mSizeCalculator = new GreedoLayoutSizeCalculator(delegate);
    }

    public void setMaxRowHeight(int maxRowHeight) {
        mSizeCalculator.setMaxRowHeight(maxRowHeight);
    }

    public GreedoLayoutSizeCalculator getSizeCalculator() {
        return mSizeCalculator;
    }

    /**
     * No caller sets a header, so every position is a photo laid out by the calculator.
     */
    public boolean isFirstViewHeader() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        mCells.clear();
        mContentHeight = 0;
        if (state.getItemCount() == 0 || contentWidth <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The data may have changed since the last pass, so the rows are computed afresh.
        mSizeCalculator.setContentWidth(contentWidth);
        mSizeCalculator.reset();

        // A child starts a new line when its row number changes, or when it would not fit beside
        // the previous ones.
        int x = 0, y = 0, lineHeight = 0, lastRow = -1;
        for (int i = 0; i < state.getItemCount(); i++) {
            Size size = mSizeCalculator.sizeForChildAtPosition(i);
            int row = mSizeCalculator.getRowForChildPosition(i);
            if (i > 0 && (row != lastRow || x + size.getWidth() > contentWidth)) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            mCells.add(new Rect(x, y, x + size.getWidth(), y + size.getHeight()));
            x += size.getWidth();
            lineHeight = Math.max(lineHeight, size.getHeight());
            lastRow = row;
        }
        mContentHeight = y + lineHeight;
        mScrollY = Math.max(0, Math.min(mScrollY, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int scrollY = Math.max(0, Math.min(mScrollY + dy, maxScroll()));
        int consumed = scrollY - mScrollY;
        mScrollY = scrollY;
        fill(recycler);
        return consumed;
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /**
     * Lays out the children whose cells cross the visible band and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = mScrollY;
        int bottom = mScrollY + getHeight() - getPaddingTop() - getPaddingBottom();
        Rect insets = new Rect();
        for (int i = 0; i < mCells.size(); i++) {
            Rect cell = mCells.get(i);
            if (cell.bottom <= top || cell.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cell.width() - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cell.height() - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + cell.left;
            int cellTop = getPaddingTop() + cell.top - mScrollY;
            layoutDecorated(view, left, cellTop, left + cell.width(), cellTop + cell.height());
        }
        // Views left in the scrap are off screen now.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
