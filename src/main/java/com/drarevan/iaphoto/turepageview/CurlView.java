package com.drarevan.iaphoto.turepageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Book view over the pages of a BitmapProvider. In one-page mode it shows the page at the current
 * index; in two-page mode that page is the right one and the page before it the left one, meeting
 * at the spine. A horizontal swipe turns a page (left to right goes back), and so does a tap on
 * the left or right half.
 */
public class CurlView extends View {

    public static final int SHOW_ONE_PAGE = 1;
    public static final int SHOW_TWO_PAGES = 2;

    public interface BitmapProvider {
        /**
         * The page at index, drawn at the given size (from setBitmapSize).
         */
        Bitmap getBitmap(int width, int height, int index);

        int getBitmapCount();

        /**
         * The page size, {width, height}, the bitmaps are asked for.
         */
        int[] setBitmapSize();
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private BitmapProvider mBitmapProvider;
    private SizeChangedObserver mSizeChangedObserver;
    private PageTurnListener mPageTurnListener;
    private int mCurrentIndex;
    private int mViewMode = SHOW_ONE_PAGE;
    /**
     * Bitmaps of the pages on show, by index.
     */
    private final SparseArray<Bitmap> mPages = new SparseArray<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();
    private final int mTouchSlop;
    private float mDownX;

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mBitmapProvider = bitmapProvider;
        mPages.clear();
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        mSizeChangedObserver = observer;
    }

    public void setPageTurnListener(PageTurnListener pageTurnListener) {
        mPageTurnListener = pageTurnListener;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        invalidate();
    }

    /**
     * SHOW_ONE_PAGE or SHOW_TWO_PAGES.
     */
    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
        invalidate();
    }

    /**
     * Pages here turn whole, with no curl whose size the touch pressure could set, so this has
     * nothing to change.
     */
    public void setEnableTouchPressure(boolean enable) {
    }

    /**
     * Lets the page bitmaps go while the screen is away; they are asked for again when drawn.
     */
    public void onPause() {
        mPages.clear();
    }

    public void onResume() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPages.clear();
        if (mSizeChangedObserver != null) {
            mSizeChangedObserver.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmapProvider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int[] size = mBitmapProvider.setBitmapSize();
        if (size[0] <= 0 || size[1] <= 0) {
            return;
        }
        // Only the pages on show are kept.
        int first = mViewMode == SHOW_TWO_PAGES ? mCurrentIndex - 1 : mCurrentIndex;
        for (int i = mPages.size() - 1; i >= 0; i--) {
            if (mPages.keyAt(i) < first || mPages.keyAt(i) > mCurrentIndex) {
                mPages.removeAt(i);
            }
        }
        if (mViewMode == SHOW_TWO_PAGES) {
            int half = getWidth() / 2;
            drawPage(canvas, mCurrentIndex - 1, size, 0, half, 1);
            drawPage(canvas, mCurrentIndex, size, half, getWidth() - half, 0);
        } else {
            drawPage(canvas, mCurrentIndex, size, 0, getWidth(), 0.5f);
        }
    }

    /**
     * Fits the page into the area from left, width wide; align is the share of the spare width put
     * to its left (1 pushes it against the spine on the right).
     */
    private void drawPage(Canvas canvas, int index, int[] size, int left, int width, float align) {
        if (index < 0 || index >= mBitmapProvider.getBitmapCount()) {
            return;
        }
        Bitmap bitmap = mPages.get(index);
        if (bitmap == null) {
            bitmap = mBitmapProvider.getBitmap(size[0], size[1], index);
            mPages.put(index, bitmap);
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float x = left + (width - w) * align;
        float y = (getHeight() - h) / 2;
        mRect.set(x, y, x + w, y + h);
        canvas.drawBitmap(bitmap, null, mRect, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmapProvider == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            turn(Math.abs(dx) > mTouchSlop ? dx > 0 : mDownX < getWidth() / 2f);
        }
        return true;
    }

    /**
     * In two-page mode the last turn leaves the final page on the left and an empty right side.
     */
    private void turn(boolean back) {
        if (mPageTurnListener != null) {
            mPageTurnListener.pageTurnDirect(back);
        }
        int count = mBitmapProvider.getBitmapCount();
        int last = mViewMode == SHOW_TWO_PAGES ? count : count - 1;
        if (back ? mCurrentIndex <= 0 : mCurrentIndex >= last) {
            return;
        }
        mCurrentIndex += back ? -1 : 1;
        invalidate();
        if (mPageTurnListener != null) {
            mPageTurnListener.pageTurnSuccessType(back ? 1 : 2);
        }
    }
}
