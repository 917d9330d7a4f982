// Stand-in for bm-x PhotoView: an ImageView that, once enabled, zooms by pinch or double tap and pans while zoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;

    private final Matrix mBase = new Matrix();
    private final Matrix mSupp = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private boolean mEnabled;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        mEnabled = true;
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = Math.max(1 / scale(), Math.min(MAX_SCALE / scale(), detector.getScaleFactor()));
                mSupp.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Jumps straight between the fitted size and 2.5x. PhotoView animates this zoom.
                float f = scale() > 1 ? 1 / scale() : MAX_SCALE;
                mSupp.postScale(f, f, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning stops when the finger lifts, with no fling afterwards, unlike PhotoView,
                // which keeps the image moving after a fast swipe.
                mSupp.postTranslate(-distanceX, -distanceY);
                if (apply() != 0) {
                    // at a side edge: the parent (a pager) may take the swipe
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
        reset();
    }

    private float scale() {
        mSupp.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void reset() {
        Drawable d = getDrawable();
        mSupp.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            // The base is always fitted and centred, scaled up or down. PhotoView instead lays out
            // by the scale type set on the view, such as CENTER_CROP.
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            apply();
        }
    }

    /** Shows base and zoom, kept centred or filling the view; returns the horizontal correction made. */
    private float apply() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0) {
            return 0;
        }
        mDraw.set(mBase);
        mDraw.postConcat(mSupp);
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(mRect);
        float dx = fit(mRect.left, mRect.right, getWidth()), dy = fit(mRect.top, mRect.bottom, getHeight());
        mSupp.postTranslate(dx, dy);
        mDraw.postTranslate(dx, dy);
        setImageMatrix(mDraw);
        return dx;
    }

    private static float fit(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(scale() > 1 || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
