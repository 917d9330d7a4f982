package com.drarevan.iaphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Dimension line down the view's height: the horizontal one turned a quarter left, so the text
 * reads bottom to top.
 */
public class MeasureVerticalText extends MeasureHorizontalText {

    public MeasureVerticalText(Context context) {
        super(context);
    }

    public MeasureVerticalText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(textThickness() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(textLength() + textThickness() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        drawMeasure(canvas, getHeight(), getWidth());
        canvas.restore();
    }
}
