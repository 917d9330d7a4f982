package com.ixnoto.greedolayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children out into rows and caches each child's size and row. The caches only grow in child
 * order, and any change to width, max height or fixed mode clears them.
 */
public class GreedoLayoutSizeCalculator {
    
    /**
     * Returns the width/height ratio for a child. A negative value marks a full-width item whose
     * height comes from the absolute value.
     */
    public interface SizeCalculatorDelegate {
        double aspectRatioForIndex(int index);
    }
    
    private static final int DEFAULT_MAX_ROW_HEIGHT = 600;
    /**
     * In fixed-height mode, a row drops its last item if any item would keep 2/3 or less of its
     * natural width.
     */
    private static final double VALID_ITEM_SLACK_THRESHOLD = 2./3.;
    /**
     * While the width is still -1, computing sizes throws.
     */
    private static final int INVALID_CONTENT_WIDTH = -1;
    
    private int mMaxRowHeight = DEFAULT_MAX_ROW_HEIGHT;
    private int mContentWidth = INVALID_CONTENT_WIDTH;
    private boolean mIsFixedHeight = false;
    private List<Size> mSizeForChildAtPosition;
    private List<Integer> mFirstChildPositionForRow;
    private List<Integer> mRowForChildPosition;
    private SizeCalculatorDelegate mSizeCalculatorDelegate;

    /**
     * Computing sizes recomputes this from the cache, so a value passed to setRow only lasts until
     * then.
     */
    private int row; // Index of the next row to lay out

    public GreedoLayoutSizeCalculator(SizeCalculatorDelegate delegate) {
        mSizeCalculatorDelegate = delegate;
        mSizeForChildAtPosition = new ArrayList<Size>();
        mFirstChildPositionForRow = new ArrayList<Integer>();
        mRowForChildPosition = new ArrayList<Integer>();
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * These setters reset the caches only when the value actually changes.
     */
    public void setContentWidth(int contentWidth) {
        if(mContentWidth != contentWidth) {
            mContentWidth = contentWidth;
            reset();
        }
    }
    
    public int getContentWidth() {
        return mContentWidth;
    }
    
    public void setMaxRowHeight(int maxRowHeight) {
        if(mMaxRowHeight != maxRowHeight) {
            mMaxRowHeight = maxRowHeight;
            reset();
        }
    }
    
    public void setFixedHeight(boolean fixedHeight) {
        if(mIsFixedHeight != fixedHeight) {
            mIsFixedHeight = fixedHeight;
            reset();
        }
    }

    /**
     * Computing stops only at a row boundary, so one lookup can fill the cache past the requested
     * position.
     */
    public Size sizeForChildAtPosition(int position) {
        if (position >= mSizeForChildAtPosition.size())
            computeChildSizesUpToPosition(position);
        return mSizeForChildAtPosition.get(position);
    }
    
    public int getFirstChildPositionForRow(int row) {
        if(row >= mFirstChildPositionForRow.size())
            computeFirstChildPositionsUpToRow(row);
        return mFirstChildPositionForRow.get(row);
    }

    public int getRowForChildPosition(int position) {
        if(position >= mRowForChildPosition.size())
            computeChildSizesUpToPosition(position);
        return mRowForChildPosition.get(position);
    }

    public void reset() {
        mSizeForChildAtPosition.clear();
        mFirstChildPositionForRow.clear();
        mRowForChildPosition.clear();
    }
    
    private void computeFirstChildPositionsUpToRow(int row) {
        while (row >= mFirstChildPositionForRow.size()) {
            // Each pass asks for one child past the cache, which forces at least one more row
            // until the requested row exists.
            computeChildSizesUpToPosition(mSizeForChildAtPosition.size() + 1);
        }
    }

    /**
     * The main algorithms that layout the elements into rows and adapt them to the screen size,
     * while respecting the max rows height.
     * @param position this method will layout all the items up to provided position
     */
    private void computeChildSizesUpToPosition(int position) {
        // Since we can't know the "row height" before we layout all the items in the row,
        // we keep a buffer with them.
        List<Double> aspectRatiosForCurrentRow = new ArrayList<Double>();
        
        if(mContentWidth == INVALID_CONTENT_WIDTH) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        }
        if(mSizeCalculatorDelegate == null) {
            throw new RuntimeException("Size calculator delegate is missing. Did you forget to set it?");
        }

        // Fill the cache up to the required child position
        int indexInRow = mSizeForChildAtPosition.size();
        int rowWidth = 0;
        // In variable mode the height starts at MAX_VALUE, so the loop keeps adding items until
        // the row's height drops to the maximum or below.
        int rowHeight = (mIsFixedHeight ? mMaxRowHeight : Integer.MAX_VALUE);
        double aspectRatio = 0;
        // Row numbering resumes after the row of the last cached child.
        row = mRowForChildPosition.size() > 0 ? mRowForChildPosition.get(mRowForChildPosition.size() - 1) + 1 : 0;

        // Loop through all items in all rows and until we find the one / one before the required one
        while (indexInRow <= position || (mIsFixedHeight ?
                rowWidth <= mContentWidth : rowHeight > mMaxRowHeight)) {

            // Tries to add an item to the row
            double nextAspectRatio = mSizeCalculatorDelegate.aspectRatioForIndex(indexInRow);
            // A full-width item is not added to the shared row ratio.
            boolean isFullRowItem = nextAspectRatio < 0;
            if (!isFullRowItem) {
                // Update the row aspect ratio with the item's aspect ratio
                aspectRatio += nextAspectRatio;
                aspectRatiosForCurrentRow.add(nextAspectRatio);
            }
            
            rowWidth = calculateWidth(rowHeight, aspectRatio);
            if(!mIsFixedHeight) {
                // Calculate the height for the current row, using the row's width and 
                // aspectRatio (aspect ratio) and the content width.
                rowHeight = calculateHeight(mContentWidth, aspectRatio);
            }
            
            // Keep adding items until the row is full or a full-width item is found
            boolean doesItemFit = (mIsFixedHeight ? rowWidth > mContentWidth : rowHeight <= mMaxRowHeight);
            // The row is not full yet, so keep the item buffered and move to the next one.
            if (!doesItemFit && !isFullRowItem) {
                ++indexInRow;
                continue;
            }

            // End of row, add the views and move on to the next row
            int cellsInRow = aspectRatiosForCurrentRow.size();

            // A full-width item starts a row of its own
            if(isFullRowItem) {
                mFirstChildPositionForRow.add(indexInRow - cellsInRow);
            }
            // The row ends at indexInRow and holds cellsInRow items. For example, items 3, 4 and 5
            // give 5 - 3 + 1 = 3. After buffered items, the full-width item's own row starts at it.
            mFirstChildPositionForRow.add(isFullRowItem && cellsInRow > 0 ? indexInRow : indexInRow - cellsInRow + 1);

            // Reduce each item's width to minimize excess space at the end of the row
            int[] slackForItem = new int[cellsInRow];
            // Slack is rowWidth minus the content width. Example: max height 600, width 1000, two
            // ratios of 1.0 give rowWidth 1200 and slack 200, so each item loses 100 and ends at
            // 500 wide.
            if (mIsFixedHeight) {
                // Buffer each item's slack value
                slackForItem = distributeRowSlack(rowWidth, cellsInRow, aspectRatiosForCurrentRow);
                // Check whether any of the items were "heavily" resized.
                // If they were resized to less than 2/3 their original width, then we
                // move the last item to the next row, and recalculate row
                // width and slack.
                if (cellsInRow > 1 && !hasValidItemSlacks(slackForItem, aspectRatiosForCurrentRow)) {
                    // Push the last item to the next row. The narrower row can end up below the
                    // content width, so the slack goes negative and the remaining items grow.
                    rowWidth -= calculateWidth(rowHeight, aspectRatiosForCurrentRow.get(aspectRatiosForCurrentRow.size() - 1));
                    --cellsInRow;
                    --indexInRow;
                    aspectRatiosForCurrentRow.remove(aspectRatiosForCurrentRow.size() - 1);
                    slackForItem = distributeRowSlack(rowWidth, cellsInRow, aspectRatiosForCurrentRow);
                }
            }

            // Loop through all the elements from the row
            int contentWidth = mContentWidth;
            // Each width is capped by the space left, so the row never exceeds the content width.
            for(int idx = 0; idx < cellsInRow; idx++) {
                // A row cut short by a full-width item gets three quarters of the max row height
                if (isFullRowItem && !doesItemFit) {
                    // For example, with max height 600 this gives ceil(450.0) = 450.
                    rowHeight = (int)Math.ceil(mMaxRowHeight * 0.75);
                }
                // We enlarge the view to cover the slack +- some extra width
                int width = Math.min(
                        contentWidth,
                        calculateWidth(rowHeight, aspectRatiosForCurrentRow.get(idx)) - slackForItem[idx]);
                mSizeForChildAtPosition.add(new Size(width, rowHeight));
                mRowForChildPosition.add(row);
                contentWidth -= width;
            }
            // If this the row was a full row, we will now create the full-width cell
            if(isFullRowItem) {
                // Example: width 1080 and ratio -2.0 give height ceil(1080 / 2.0) = 540.
                Size fullWidthRowSize = new Size(mContentWidth,
                        calculateHeight(mContentWidth, Math.abs(nextAspectRatio)));
                mSizeForChildAtPosition.add(fullWidthRowSize);
                // The full-width item takes the row after any buffered items, and the row counter
                // then advances again below.
                mRowForChildPosition.add(cellsInRow > 0 ? ++row : row++);
            }

            aspectRatiosForCurrentRow.clear();

            aspectRatio = 0;
            // Resume after the last item placed, or after the full-width item.
            indexInRow++;
            row++;
        }

    }

    private int[] distributeRowSlack(int rowWidth, int elemCount, List<Double> aspectRatiosForCurrentRow) {
        return distributeRowSlack(rowWidth - mContentWidth, rowWidth, elemCount, aspectRatiosForCurrentRow);
    }

    private int[] distributeRowSlack(int slack, int rowWidth, int elemCount, List<Double> aspectRatiosForCurrentRow) {
        int[] slackForItem = new int[elemCount];

        for(int idx = 0; idx < elemCount; idx++) {
            // Each item's share of the slack is proportional to its natural width at max height.
            // Casting to int truncates, so the shares can add up to less than the slack.
            slackForItem[idx] = (int) ((mMaxRowHeight * aspectRatiosForCurrentRow.get(idx) / (double) rowWidth) * (double) slack);
        }

        return slackForItem;
    }

    private boolean hasValidItemSlacks(int[] slackForItem, List<Double> aspectRatiosForCurrentRow) {
        for (int idx = 0; idx < slackForItem.length; idx++) {
            // An item's natural width at max height, truncated to int.
            if (!isValidItemSlack(slackForItem[idx], (int) (aspectRatiosForCurrentRow.get(idx) * mMaxRowHeight))) {
                return false;
            }
        }

        return true;
    }

    private boolean isValidItemSlack(int slack, int width) {
        return (double) (width - slack) / (double) width > VALID_ITEM_SLACK_THRESHOLD;
    }

    private int calculateWidth(int h, double ratio) {
        // Rounds up, e.g. 600 * 1.333 = 799.8 becomes 800.
        return (int) Math.ceil(h * ratio);
    }

    public int calculateHeight(int w, double ratio) {
        return (int) Math.ceil(w / ratio);
    }

}
