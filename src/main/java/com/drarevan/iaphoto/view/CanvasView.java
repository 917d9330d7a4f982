package com.drarevan.iaphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one shape element of a page (rect, triangle or oval) from its corner points, in the
 * coordinates of the parent it fills. The corners are the element's tl, tr, bl and br after its
 * rotation. The caller passes no colour, so shapes are filled with the paint's default black.
 */
public class CanvasView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mType;
    private RectF mOval;
    private float mAngle, mCenterX, mCenterY;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRect(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, String type) {
        mType = type;
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x4, y4);
        mPath.lineTo(x3, y3);
        mPath.close();
        invalidate();
    }

    /**
     * The apex is the middle of the top edge and the base is the bottom edge.
     */
    public void setTriangle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, String type) {
        mType = type;
        mPath.reset();
        mPath.moveTo((x1 + x2) / 2, (y1 + y2) / 2);
        mPath.lineTo(x4, y4);
        mPath.lineTo(x3, y3);
        mPath.close();
        invalidate();
    }

    /**
     * (x1, y1) and (x4, y4) are the rotated top-left and bottom-right corners. They are turned back
     * by the angle (degrees) around the center to get the oval's box, which is drawn rotated.
     */
    public void setOval(float x1, float y1, float x4, float y4, float angle, float cx, float cy, String type) {
        mType = type;
        mAngle = angle;
        mCenterX = cx;
        mCenterY = cy;
        double rad = Math.toRadians(-angle);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float left = cx + (x1 - cx) * cos - (y1 - cy) * sin;
        float top = cy + (x1 - cx) * sin + (y1 - cy) * cos;
        float right = cx + (x4 - cx) * cos - (y4 - cy) * sin;
        float bottom = cy + (x4 - cx) * sin + (y4 - cy) * cos;
        mOval = new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ("oval".equals(mType)) {
            canvas.save();
            canvas.rotate(mAngle, mCenterX, mCenterY);
            canvas.drawOval(mOval, mPaint);
            canvas.restore();
        } else if (mType != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
