package com.drarevan.iaphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that writes its text vertically: characters run top to bottom and columns go right to
 * left. A column ends at a line break or when the next character would pass the height the view is
 * given. The text's own size, colour and typeface are used.
 */
public class VerticalTextView extends TextView {

    private String mTextAlign = "";
    private final List<String> mColumns = new ArrayList<>();

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * "left", "center" and "right" place each column at the top, middle or bottom of the view.
     */
    public void setTextAlign(String textAlign) {
        mTextAlign = textAlign == null ? "" : textAlign;
        invalidate();
    }

    /**
     * TextView relays itself out on a text change only once it has a layout of its own, which this
     * view never builds.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    private int cellSize() {
        return (int) Math.ceil(getPaint().getFontSpacing());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = cellSize();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxRows = Integer.MAX_VALUE;
        if (heightMode != MeasureSpec.UNSPECIFIED && cell > 0) {
            maxRows = Math.max(1, (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / cell);
        }
        mColumns.clear();
        int rows = 0;
        for (String line : getText().toString().split("\n", -1)) {
            do {
                int end = line.offsetByCodePoints(0, Math.min(maxRows, line.codePointCount(0, line.length())));
                mColumns.add(line.substring(0, end));
                rows = Math.max(rows, mColumns.get(mColumns.size() - 1).codePointCount(0, end));
                line = line.substring(end);
            } while (!line.isEmpty());
        }
        int width = mColumns.size() * cell + getPaddingLeft() + getPaddingRight();
        int height = Math.max(rows * cell + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int cell = cellSize();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getWidth() - getPaddingRight() - cell / 2f;
        for (String column : mColumns) {
            int count = column.codePointCount(0, column.length());
            float y = getPaddingTop();
            if ("center".equals(mTextAlign)) {
                y += (contentHeight - count * cell) / 2f;
            } else if ("right".equals(mTextAlign)) {
                y += contentHeight - count * cell;
            }
            for (int i = 0; i < column.length(); ) {
                int next = column.offsetByCodePoints(i, 1);
                canvas.drawText(column, i, next, x, y - fm.ascent, paint);
                y += cell;
                i = next;
            }
            x -= cell;
        }
    }
}
