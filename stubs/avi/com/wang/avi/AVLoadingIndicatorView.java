// Stand-in for AVLoadingIndicatorView: a view drawing three pulsing balls while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only View here; the library reads its indicator name and color from them, while
     * this stub always draws three gray balls.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float space = getWidth() / 3f;
        float radius = Math.min(space, getHeight()) / 2f - 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // each ball shrinks and grows once every 750 ms, a third of a beat after the one before
            double phase = ((time + i * 250) % 750) / 750.0 * Math.PI;
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(phase));
            canvas.drawCircle(space * i + space / 2, getHeight() / 2f, radius * scale, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
