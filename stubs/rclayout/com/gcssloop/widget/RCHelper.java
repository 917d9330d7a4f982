// Stand-in for rclayout's RCHelper: the round-corner outline and stroke shared by RCImageView and RCRelativeLayout.
package com.gcssloop.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

class RCHelper {

    int radius;
    int strokeWidth;
    boolean clipBackground;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final View view;

    RCHelper(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    void update() {
        path.reset();
        path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), radius, radius, Path.Direction.CW);
        // the outer half of the stroke falls outside the clip, so it is drawn twice as wide
        paint.setStrokeWidth(strokeWidth * 2);
        view.invalidate();
    }

    /** Runs drawing inside the rounded outline, then draws the stroke on it. */
    void clip(Canvas canvas, Runnable drawing) {
        int save = canvas.save();
        canvas.clipPath(path);
        drawing.run();
        if (strokeWidth > 0) {
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
    }
}
