// Stand-in for SmartRefreshLayout's ClassicsHeader: the pull-down header, its texts settable by the app.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {

    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads no header attributes and does not react to refresh
     * states.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, REFRESH_HEADER_PULLDOWN);
    }
}
