// Stand-in for SmartRefreshLayout's ClassicsHeader: the pull-down header, its texts settable by the app.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, REFRESH_HEADER_PULLDOWN);
    }
}
