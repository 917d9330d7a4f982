// Stand-in for Android-PickerView's WheelView: a column of items moved by drag or fling; the item on the centre line is selected.
package com.bigkoo.pickerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

class WheelView extends View {

    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    /**
     * Items off the centre line always use this fixed grey. The library's wheel takes their colour
     * from the picker's out-text colour option.
     */
    private static final int COLOR_OUT = 0xFFA8A8A8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColorCenter;
    private final int mDividerColor;
    private final float mRowHeight;
    private List<String> mItems = new ArrayList<>();
    private float mPos; // index on the centre line, fractional while moving
    private int mSelected;
    private float mLastY;
    private VelocityTracker mTracker;
    private ValueAnimator mAnimator;
    OnItemSelectedListener listener;

    WheelView(Context context, PickerOptions options) {
        super(context);
        mColorCenter = options.textColorCenter;
        mDividerColor = options.dividerColor;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRowHeight = mPaint.getTextSize() * 2.2f;
    }

    void setItems(List<String> items, int selected) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mItems = items;
        mSelected = Math.round(clamp(selected));
        mPos = mSelected;
        invalidate();
    }

    int getSelected() {
        return mSelected;
    }

    private float clamp(float pos) {
        return Math.max(0, Math.min(mItems.size() - 1, pos));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRowHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, cy - mRowHeight / 2, getWidth(), cy - mRowHeight / 2, mPaint);
        canvas.drawLine(0, cy + mRowHeight / 2, getWidth(), cy + mRowHeight / 2, mPaint);
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            // Rows lie on a flat column at an even spacing, without the curved, shrinking rows
            // that the library's wheel draws.
            float y = cy + (i - mPos) * mRowHeight;
            if (y > -mRowHeight && y < getHeight() + mRowHeight) {
                mPaint.setColor(Math.abs(i - mPos) < 0.5f ? mColorCenter : COLOR_OUT);
                canvas.drawText(mItems.get(i), getWidth() / 2f, y + baseline, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mPos = clamp(mPos - (event.getY() - mLastY) / mRowHeight);
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                // a fling carries the wheel on for about a third of a second
                settle(Math.round(clamp(mPos - mTracker.getYVelocity() * 0.3f / mRowHeight)));
                mTracker.recycle();
                mTracker = null;
                break;
        }
        return true;
    }

    private void settle(int target) {
        mAnimator = ValueAnimator.ofFloat(mPos, target).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPos = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        if (target != mSelected) {
            mSelected = target;
            // The listener is told as the settle animation starts. The library's wheel reports a
            // selection only after its scroll has stopped.
            listener.onItemSelected(target);
        }
    }
}
