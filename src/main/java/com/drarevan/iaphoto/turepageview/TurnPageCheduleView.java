/*
 * Draws reading progress as a round marker: a faint full disc, a wedge from the top sweeping
 * clockwise in proportion to current over total pages, and the two numbers centred as text. Each
 * setter stores its count and invalidates, so onDraw reads both on the next frame. A total of zero
 * or less draws only the disc and the text.
 */
package com.drarevan.iaphoto.turepageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Reading progress as a pie: the filled share is current / total pages, with "current/total"
 * written over it.
 */
public class TurnPageCheduleView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCurrentPages;
    private int mTotalPages;

    public TurnPageCheduleView(Context context) {
        this(context, null);
    }

    public TurnPageCheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0x33000000);
        mPiePaint.setColor(Color.rgb(0xfe, 0x97, 0x45));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setTotalPages(int totalPages) {
        mTotalPages = totalPages;
        invalidate();
    }

    public void setCurrrentPages(int currentPages) {
        mCurrentPages = currentPages;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants a 40 dp square (80 px at density 2); resolveSize uses the parent's size instead
        // when the spec is exact, or when an at-most limit is smaller.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle takes the shorter side and is centred, so a 100 x 60 view gets a 60 px circle
        // spanning x 20 to 80.
        float diameter = Math.min(getWidth(), getHeight());
        mOval.set((getWidth() - diameter) / 2, (getHeight() - diameter) / 2,
                (getWidth() + diameter) / 2, (getHeight() + diameter) / 2);
        canvas.drawOval(mOval, mTrackPaint);
        if (mTotalPages > 0) {
            // The caller does not clamp the current page, so the pie is kept between empty and full.
            float share = Math.max(0, Math.min(mCurrentPages, mTotalPages)) / (float) mTotalPages;
            // -90 starts the wedge at twelve o'clock and a positive sweep runs clockwise, so 3 of
            // 12 pages sweeps 90 degrees; useCenter true makes it a pie slice.
            canvas.drawArc(mOval, -90, 360 * share, true, mPiePaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so moving the baseline down by half of ascent plus descent centres
        // the glyphs vertically.
        canvas.drawText(mCurrentPages + "/" + mTotalPages, mOval.centerX(), mOval.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
