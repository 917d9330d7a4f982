package com.drarevan.iaphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Dimension line across the view's width, with end ticks and the size text in a gap in the middle
 * (e.g. "210mm" beside a cover).
 */
public class MeasureHorizontalText extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public MeasureHorizontalText(Context context) {
        this(context, null);
    }

    public MeasureHorizontalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(density);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * Thickness is the text height, so the view wraps to it across the line.
     */
    protected int textThickness() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** Length of the size text along the line. */
    protected int textLength() {
        return (int) Math.ceil(mPaint.measureText(mText));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(textThickness() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMeasure(canvas, getWidth(), getHeight());
    }

    /**
     * Draws the line along length, centred across thickness.
     */
    protected void drawMeasure(Canvas canvas, int length, int thickness) {
        float mid = thickness / 2f;
        float tick = Math.min(thickness, textThickness()) / 2f;
        float gap = mText.isEmpty() ? 0 : mPaint.measureText(mText) / 2 + tick;
        canvas.drawLine(0, mid - tick, 0, mid + tick, mPaint);
        canvas.drawLine(length - 1, mid - tick, length - 1, mid + tick, mPaint);
        canvas.drawLine(0, mid, length / 2f - gap, mid, mPaint);
        canvas.drawLine(length / 2f + gap, mid, length, mid, mPaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(mText, length / 2f, mid - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
