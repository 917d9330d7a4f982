// Stand-in for SmartRefreshLayout's InternalClassics: the text and spinner row of the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class InternalClassics extends RelativeLayout {

    protected TextView mTitleText;
    protected ProgressBar mProgressView;

    /**
     * Unlike the library's version, this stub only builds a spinner-and-text row and reads none of
     * the library's styling attributes; its text changes only through show, which the library does
     * not have.
     */
    public InternalClassics(Context context, AttributeSet attrs, String text) {
        super(context, attrs);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        row.addView(mProgressView, new LinearLayout.LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(14);
        mTitleText.setPadding(size / 2, 0, 0, 0);
        row.addView(mTitleText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        show(text, false);
    }

    /** Shows the state text, with the spinner while busy. */
    public void show(String text, boolean busy) {
        mTitleText.setText(text);
        mProgressView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
