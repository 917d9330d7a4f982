/*
 * Runs process-wide setup when the app starts and keeps app-wide state in static fields. onCreate
 * stores the instance and context, mutes Logger, starts push, configures OkGo with common headers
 * and sets the refresh texts. It also starts crash reporting, suppresses the hidden-API warning,
 * loads bundled emoji and creates the activity list, and only then registers the lifecycle
 * callbacks. For every activity created after that, a global layout listener walks the visible
 * view tree. It swaps each view's click listener, through reflection, for a ProxyOnclickListener
 * that drops clicks arriving within 500 ms of the last accepted one. The add and quit helpers work
 * on activityList, which stays null until onCreate has run.
 */
package com.drarevan.iaphoto.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.constant.Constant;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    public static MyApplication instane;
    /**
     * Static and null until onCreate; every helper below checks for null and does nothing in that
     * case.
     */
    public static List<Activity> activityList;//创建一个集合对象，存放所有的Activity，用于程序的销毁
    public static Context applicationContext;

    public static MyApplication getInstance() {
        return instane;
    }

    public JSONArray tmpArr = new JSONArray();
    public Object tmpObj;

    @Override
    public void onCreate() {
        super.onCreate();
        instane = this;
        applicationContext = this;
        // isLoggable always returns false, so Logger discards every message sent through this
        // adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(){//log日志打印
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        JPushInterface.setDebugMode(false);    // 关闭调试
        JPushInterface.init(this);     		// 初始化 JPush
        OkGoInit();
        // These static texts are set before any activity exists, so every refresh header or footer
        // built later shows the app's own strings.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.REFRESH_FOOTER_ALLLOADED);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.REFRESH_FOOTER_REFRESHING);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.REFRESH_FOOTER_REFRESHING);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.REFRESH_HEADER_FINISH);
        CrashReport.initCrashReport(applicationContext, Constant.BUGLY_APP_ID, false);
        disableAPIDialog();
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
        // Created here rather than at declaration, so the activity helpers do nothing until the
        // application has started.
        activityList = new ArrayList<Activity>();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void OkGoInit() {
        HttpHeaders headers = new HttpHeaders();


        // These version values are fixed literals, so they must be edited by hand to match a new
        // release.
        headers.put("x-app-ver-code", String.valueOf(30400));
        headers.put("x-app-ver-name", "3.4.0");
        headers.put("x-app-platform", "android");
        headers.put("x-app-os-ver", Build.VERSION.RELEASE);
        // A MODEL of "X" with SDK "28" gives "X - 28".
        headers.put("x-app-device-model", Build.MODEL+" - "+Build.VERSION.SDK);
        OkGo.getInstance();
        OkGo.init(this);
        // Added after init, so the headers go out with every request the shared OkGo instance
        // makes.
        OkGo.getInstance().addCommonHeaders(headers);// 全局公共头
    }

    private void fixViewMutiClickInShortTime(final Activity activity) {
        //开始监听
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int deepSize = 5;
                proxyOnlick(activity.getWindow().getDecorView(), deepSize);
            }
        });


    }

    /**
     * Visits only visible views and skips gone or invisible subtrees. deepSize does not limit
     * depth: a group that is not a list is wrapped and visits its children even at 0. The count
     * matters only for lists. Tracing from the decor at 5: children get 4, then 3, 2, 1 and 0. A
     * list reached at 0 is not wrapped itself, but its children are visited with 1.
     */
    private void proxyOnlick(View decorView, int deepSize) {
        if (decorView.getVisibility() == View.VISIBLE) {
            if (decorView instanceof ViewGroup) {
                boolean deepTraversal = deepSize > 0;
                ViewGroup viewGroup = (ViewGroup) decorView;
                // Reached only for a list met with deepSize 0. The list keeps its own listener,
                // and its rows are walked with a depth of 1.
                if ((viewGroup instanceof AbsListView || viewGroup instanceof ListView) && !deepTraversal) {
                    deepSize = 1;
                } else {
                    getClickListenerForView(decorView);
                    if (deepTraversal) {
                        --deepSize;
                    }
                }
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = viewGroup.getChildAt(i);
                    proxyOnlick(view, deepSize);
                }

            } else {
                // Leaf views are always wrapped when visible.
                getClickListenerForView(decorView);
            }
        }

    }


    /**
     * Only activity creation does any work; every other callback is empty.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            fixViewMutiClickInShortTime(activity);
        }

        @Override public void onActivityStarted(Activity activity) { }

        @Override public void onActivityResumed(Activity activity) { }

        @Override public void onActivityPaused(Activity activity) { }

        @Override public void onActivityStopped(Activity activity) { }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    };

    /**
     * Reads View's private getListenerInfo() and ListenerInfo.mOnClickListener through reflection,
     * then stores a proxy around the current listener. A later setOnClickListener replaces the
     * proxy, and the next layout pass wraps it again.
     */
    public static void getClickListenerForView(View view) {
        try {
            Class<?> ListenerInfoClazz = Class.forName("android.view.View");
            Method getListenerInfo = ListenerInfoClazz.getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfo = getListenerInfo.invoke(view);
            Class<?> listenInfoCls = Class.forName("android.view.View$ListenerInfo");
            Field field = listenInfoCls.getDeclaredField("mOnClickListener");
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                View.OnClickListener onClickListener = (View.OnClickListener) field.get(listenerInfo);
                // The instanceof test keeps repeated layout passes from nesting proxies, which
                // would each apply their own delay; an already wrapped view only logs.
                if (!(onClickListener instanceof MyApplication.ProxyOnclickListener)) {
                    // A view with no listener is wrapped around null; its proxy does nothing when
                    // clicked.
                    field.set(listenerInfo, new MyApplication.ProxyOnclickListener(onClickListener));
                } else {
                    Log.e("OnClickListenerProxy", "setted proxy listener ");
                }
            }
        } catch (Exception e) {
            // Any reflection failure is caught and printed, and the view keeps the listener it
            // had.
            e.printStackTrace();
        }
    }

    /**
     * Each wrapped view has its own proxy, so the delay is timed per view and not across the app.
     */
    static class ProxyOnclickListener implements View.OnClickListener {
        private View.OnClickListener onclick;
        private long lastClickTime = 0;
        private int MIN_CLICK_DELAY_TIME = 500;

        public ProxyOnclickListener(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // With lastClickTime 1000, a click at 1300 is dropped (300 ms), 1500 is also dropped
            // because the test is strictly greater, and 1501 runs the listener and becomes the new
            // reference time.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME/*防止500毫秒内反复响应点击事件*/) {
                lastClickTime = currentTime;
                Log.e("OnClickListenerProxy", "OnClickListenerProxy=" + this);
                Log.e("OnClickListenerProxy", "time=" + currentTime);
                if (onclick != null) {
                    onclick.onClick(v);
                }
            }
        }
    }

    private void disableAPIDialog(){
        // The field set below is read only from API 28 on, so older platforms skip this step.
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the hidden-API warning as already shown for this process; if anything fails,
            // the exception is printed and startup goes on.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加Activity到集合
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Ignores null activities and ones already in the list, so each activity appears at most
        // once.
        if (activityList != null && activity != null) {
            if (!activityList.contains(activity))
                activityList.add(activity);//把当前Activity添加到集合中
        }
    }

    /**
     * 关闭所有的activity
     */
    public void quitAllActivity() {
        if (activityList != null && !activityList.isEmpty()) {
            // Finishes every tracked activity and then empties the list; finish() does not change
            // the list, so the loop is not disturbed.
            for (Activity activity : activityList) {
                activity.finish();
            }
            activityList.clear();
        }
    }

    /**
     * 关闭指定的Activity
     *
     * @param activity
     */
    public void quitActivity(Activity activity) {
        if (activityList != null && !activityList.isEmpty()) {
            // An activity that is not tracked is neither removed nor finished.
            if (activityList.contains(activity)) {
                activityList.remove(activity);
                activity.finish();
            }

        }
    }

    /**
     * 关闭指定的Activity
     *
     * @param activity
     * @param isRemoveTel 判断activity是否从集合里移除,true为移除
     */
    public void quitActivity(Activity activity, boolean isRemoveTel) {
        if (activityList != null && !activityList.isEmpty()) {
            if (activityList.contains(activity)) {
                // With false, the activity is finished but stays in the list, so a later
                // quitAllActivity calls finish on it again.
                if (isRemoveTel) {
                    activityList.remove(activity);
                }
                activity.finish();
            }

        }
    }

    /**
     * 清空集合
     */
    public void clearAllActivity() {
        // Empties the list without finishing any activity.
        if (activityList != null && !activityList.isEmpty()) {
            activityList.clear();//清除集合
        }
    }


}
