// Stand-in for rclayout's RCImageView: an ImageView clipped to round corners, with an optional stroke.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    private final RCHelper mHelper = new RCHelper(this);

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        // The round_corner, stroke and clip_background layout attributes are not read here, so
        // corners stay square with no stroke until the setters run. The library applies them from
        // XML.
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHelper.update();
    }

    @Override
    public void draw(final Canvas canvas) {
        if (mHelper.clipBackground) {
            mHelper.clip(canvas, () -> super.draw(canvas));
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (mHelper.clipBackground) {
            super.onDraw(canvas);
        } else {
            mHelper.clip(canvas, () -> super.onDraw(canvas));
        }
    }

    public void setRadius(int radius) {
        mHelper.radius = radius;
        mHelper.update();
    }

    public void setStrokeWidth(int strokeWidth) {
        mHelper.strokeWidth = strokeWidth;
        mHelper.update();
    }

    public void setStrokeColor(int strokeColor) {
        mHelper.paint.setColor(strokeColor);
        invalidate();
    }

    public void setClipBackground(boolean clipBackground) {
        mHelper.clipBackground = clipBackground;
        invalidate();
    }
}
