// Stand-in for SimpleRatingBar's BaseRatingBar: five stars, partly filled to the rating, set by tapping or sliding across them.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    private float mRating;
    private boolean mScrollable = true;
    private OnRatingChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        // The layout's srb_ attributes are not read, so the star count, rating, step size and
        // drawables stay at this stub's fixed values. The library applies them from XML.
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setRating(float rating) {
        rate(rating, false);
    }

    private void rate(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUM_STARS, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS;
        float cx = cell / 2, cy = getHeight() / 2f, r = Math.min(cell, getHeight()) * 0.45f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + radius * (float) Math.cos(angle), y = cy + radius * (float) Math.sin(angle);
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
        for (int i = 0; i < NUM_STARS; i++) {
            int save = canvas.save();
            canvas.translate(i * cell, 0);
            mPaint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, cx - r + 2 * r * fill, getHeight());
                mPaint.setColor(Color.parseColor("#FFB300"));
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && mScrollable || action == MotionEvent.ACTION_UP && isClickable()) {
            // whole stars: a touch anywhere on a star fills up to it
            rate((float) Math.ceil(event.getX() / (getWidth() / (float) NUM_STARS)), true);
        }
        return action != MotionEvent.ACTION_DOWN || isClickable() || mScrollable;
    }
}
