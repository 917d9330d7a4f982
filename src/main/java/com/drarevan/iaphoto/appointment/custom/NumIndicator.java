/*
 * Draws a page counter such as "2/5" for a banner: a rounded rectangle with white centred text
 * showing the current position plus one, over the indicator count. Width, height, corner radius
 * and text size start at 40 × 20 dp, 13 dp and 12 dp and can be changed by the setters. With one
 * page or none it neither claims its own size nor draws anything.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

//显示当前第几页
public class NumIndicator extends BaseIndicator {

    private int width, height, radius;
    public NumIndicator (Context context) {
        this(context, null);
    }

    public NumIndicator (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置文字的大小
    public void setTextSize(int textSize){
        // Takes dp and converts to pixels, so setTextSize(12) matches the constructor's default.
        mPaint.setTextSize(BannerUtils.dp2px(textSize));
    }

    public void setWidth(int width){
        // Width, height and radius are in pixels, unlike setTextSize, which takes dp.
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setRadius(int radius){
        this.radius = radius;
    }

    public NumIndicator (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);

        width = BannerUtils.dp2px(40);
        height = BannerUtils.dp2px(20);
        radius = BannerUtils.dp2px(13);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or fewer, the size measured by the superclass is kept.
        if (config.getIndicatorSize() <= 1) return;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) return;

        RectF rect = new RectF(0, 0, width, height);

        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rect, radius, radius, mPaint);

        // getCurrentPosition is zero-based, so the first page reads "1/n".
        String text=(config.getCurrentPosition() + 1) + "/" + indicatorSize;
        mPaint.setColor(Color.WHITE);
        // Align.CENTER centres the text on width/2, using integer division, so 81 px gives 40. The
        // baseline sits at 70% of the height, so a 40 px box puts it at 28 px.
        canvas.drawText(text, width/2, (float) (height*0.7),mPaint);

    }
}
