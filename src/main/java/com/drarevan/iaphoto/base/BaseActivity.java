/*
 * Gives every screen one lifecycle. onCreate adds the activity to the application's list, then
 * sets up the status bar, transition, layout, orientation and view binding, runs the hooks
 * initData, initView, setData and setListener, and last registers a page-refresh receiver.
 * onDestroy unregisters that receiver, clears pending handler work, cancels network requests
 * tagged with the activity and removes it from the application's list. The back key is intercepted
 * only while MainActivity is the top activity, where a second press within two seconds sends the
 * task to the background.
 */
package com.drarevan.iaphoto.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity基类：统一处理页面显示/销毁/导航栏共用/事件跳转/数据存储/返回键重写等
 */
public abstract class BaseActivity extends FragmentActivity {
    protected BaseActivity mContext = this;
    protected MyApplication mApp;
    protected Handler mHandler = new Handler();
    private BroadcastReceiver baseReceiver;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * 获取控件Text值
     *
     * @param view 控件对象
     * @return 控件Text值
     */
    protected String getText(View view) {
        // A TextView or any subclass returns its trimmed text; any other view, including null,
        // returns an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            return ((EditText) view).getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Activity创建时调用
     *
     * @param savedInstanceState onSaveInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 调试Log
        Logger.d("Start " + mContext.toString());

        // 添加至Activity栈内
        mApp = MyApplication.getInstance();
        mApp.addActivity(mContext);

        // The order matters. The layout must be set before ButterKnife binds, and binding must
        // come before the init steps so subclasses see bound views. An exception skips the
        // remaining steps, is logged, and the activity is finished.
        try {
            // 状态栏文字颜色
            setStatusBar();

            // 入场动画
            setTransition();

            // 页面布局
            setContentView(getLayoutId());

            // 横竖屏控制
            setScreenOrientation();

            // 注解绑定
            ButterKnife.bind(this);

            // 初始化数据
            initData();

            // 设置控件样式
            initView(savedInstanceState);

            // 绑定控件数据
            setData();

            // 绑定Listener/Callback
            setListener();

            // 接收页面刷新通知
            baseReceiverInit();
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("AAAAA", "onCreate: " + e.toString());
            finish();
        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 设置布局看动画
     */
    protected void setTransition() {
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState onSaveInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 绑定数据
     */
    protected void setData() {
    }

    /**
     * 绑定事件监听
     */
    protected void setListener() {
    }

    /**
     * 设置状态栏内容颜色（黑色）
     */
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.color_nav_bg);
    }

    /**
     * 设置竖屏显示
     */
    protected void setScreenOrientation() {
        // 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置横屏显示
     */
    protected void setScreenOrientationLanscapa() {
        // 设置横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 返回按钮
     */
    @Optional
    @OnClick(R.id.btn_nav_back)
    void btnNavBackOnClick() {
        // ButterKnife binds this only when the layout contains btn_nav_back; @Optional lets
        // layouts without that button bind without error.
        finish();
    }

    /**
     * 设置导航栏标题文字
     *
     * @param resId 文字ResID
     */
    protected void setNavTitle(int resId) {
        // The current layout must contain txt_nav_title, or findViewById returns null and setText
        // throws.
        TextView txtTitle = findViewById(R.id.txt_nav_title);
        txtTitle.setText(getString(resId));
    }

    /**
     * 设置导航栏标题文字
     *
     * @param title 标题文字
     */
    protected void setNavTitle(String title) {
        TextView txtTitle = findViewById(R.id.txt_nav_title);
        txtTitle.setText(title);
    }

    /**
     * 判断当前Activity是否依然开启中
     *
     * @param context   Context
     * @param className Activity类名
     * @return 当前Activity是否开启中
     */
    private boolean isForeground(Context context, String className) {
        // Compares className with the full class name of the top activity in the most recent task;
        // a null context, an empty name or an empty task list gives false.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            return className.equals(cpn.getClassName());
        }

        return false;
    }

    private String getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // getShortClassName gives the name relative to the package, for example
        // ".activity.MainActivity", and the replace turns that into "MainActivity"; get(0) assumes
        // at least one running task.
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getShortClassName();
        return runningActivity.replace(".activity.", "");
    }

    /**
     * 按键点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key down on MainActivity is consumed; any other key or screen falls through
        // to the default handling at the end.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only for MainActivity
            if (StringUtils.equals(getRunningActivityName(), "MainActivity")) {
                // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000.
                // A press at 11500 is 1500 ms later, so the task moves to the background. A press
                // at 13000 instead would be 3000 ms later and would show the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    moveTaskToBack(true);
                }
                // Returning true consumes the event, so the default back handling never finishes
                // MainActivity.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Activity销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver stays null when onCreate threw before baseReceiverInit ran, so this check
        // skips unregistering a receiver that was never registered.
        if (baseReceiver != null) {
            unregisterReceiver(baseReceiver);
        }

        // 取消该Activity发来的网络请求
        mHandler.removeCallbacksAndMessages(null);
        // Only requests tagged with mContext are cancelled, so requests meant to stop with this
        // screen must use it as their tag.
        OkGo.getInstance().cancelTag(mContext);

        // Activity移除时，从列表中移除并关闭
        mApp.quitActivity(mContext);

        // Destroy通知
        Logger.d(mContext.toString() + " Destroyed ...");
    }

    /**
     * 数据是否需要刷新
     */
    protected void refreshDataIfNeeded() {
        // The default only logs; subclasses override it to reload data when a page-refresh
        // broadcast arrives at any time between onCreate and onDestroy.
        Logger.d("The Page Data Need To Be Refreshed");
    }

    /**
     * 接收页面刷新通知
     */
    private void baseReceiverInit() {
        baseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringUtils.equals(intent.getAction(), Constant.BROADCAST_ACTION_PAGE_REFRESH)) {
                    refreshDataIfNeeded();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_ACTION_PAGE_REFRESH);
        registerReceiver(baseReceiver, filter);
    }

    /**
     * 获取会员信息
     */
    protected final UserModel getVipInfo() {
        // Each call rereads the user info stored under SP_KEY_USER_INFO, with an empty string as
        // the fallback, parses it with fastjson and wraps it in a new UserModel; final keeps
        // subclasses from replacing it.
        JSONObject userInfo = JSONObject.parseObject(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_INFO, "")));
        return new UserModel(userInfo);
    }

    /**
     * 显示键盘并获取焦点
     *
     * @param view 触发键盘显示的控件
     */
    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this an implicit request. No focus is requested here, so the caller
        // must give the view focus first for the keyboard to appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘并取消获取焦点
     *
     * @param view 触发键盘关闭的控件
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the same window works, since only its window token is used; flags 0
        // hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
