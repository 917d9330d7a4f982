/*
 * Measures and places children in rows. onMeasure and onLayout apply the same wrap test, so a
 * child starts a new row only when the row already holds something and the child's width plus
 * margins would pass the inner width. Measuring adds up row heights and keeps the widest row, and
 * layout walks the children in the same order to place them. GONE children take no room in either
 * pass. The click listener is kept in a field so that children added later get it too.
 */
package com.drarevan.iaphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right and starts a new line when the next one does not fit. Children
 * use MarginLayoutParams. Each child is tagged with its index, which the item click listener reads.
 */
public class FlowLayout extends ViewGroup {

    private OnClickListener onItemClick;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies to the children already added and to those added later.
     */
    public void setOnItemClick(OnClickListener onItemClick) {
        this.onItemClick = onItemClick;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(onItemClick);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The tag is the child's index at the moment it is added.
        child.setTag(indexOfChild(child));
        if (onItemClick != null) {
            child.setOnClickListener(onItemClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED sets no limit, so every child measures onto one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 puts a child wider than the whole row on a row of its own rather than
            // after an empty row. For example, with a limit of 100 and children 60 and 50 wide, 60
            // + 50 > 100, so the second child starts row two and height gains the first row's
            // height.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is added here along with the
        // padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the spec size under EXACTLY and caps the content size under AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // x > getPaddingLeft() plays the part of lineWidth > 0 in onMeasure, so rows break at
            // the same children.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // Row height counts vertical margins, matching childHeight in onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes the framework convert other params through
        // generateLayoutParams(p), so the MarginLayoutParams casts always hold.
        return p instanceof MarginLayoutParams;
    }
}
