package com.drarevan.iaphoto.provider;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.drarevan.iaphoto.R;

import java.lang.reflect.Method;

/**
 * An invisible popup, zero wide and full height, that resizes with the soft keyboard. The gap
 * between the bottom of its visible frame and the screen height is reported as the keyboard
 * height.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private static final String TAG = "sample_KeyboardHeightProvider";

    /** The view that is used to calculate the keyboard height. */
    private View popupView;

    /** The parent view. */
    private View parentView;

    /** The keyboard height observer. */
    private KeyboardHeightObserver observer;

    /**
     * Construct a new KeyboardHeightProvider
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE with INPUT_METHOD_NEEDED makes the popup's window shrink when the keyboard
        // shows. Without them the visible frame would never change and the height would stay 0.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup out of the way of the activity's content. Full height lets
        // the bottom of its frame follow the top of the keyboard.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be registered before the onResume has finished
     * of the Activity.
     */
    public void start() {
        if (!isShowing()) {
            // The token is null until the content view is attached, and showing without it throws
            // BadTokenException. In that case start() does nothing and has to be called again
            // later.
            if (parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * Close the keyboard height provider,
     * this provider will not be used anymore.
     */
    public void close() {
        // The observer is cleared before dismiss, so layout passes during teardown report nothing.
        this.observer = null;
        dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     * @param observer The observer to be added to this provider.
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /** The cached landscape height of the keyboard */
    private int keyboardLandscapeHeight;

    /** The cached portrait height of the keyboard */
    private int keyboardPortraitHeight;

    /** The Activity where this PopupWindow should be attached to */
    private Activity activity;



    /**
     * @return The screen orientation
     */
    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    @SuppressWarnings("deprecation")
    private void handleOnGlobalLayout() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenHeight = point.y;
        // When this global setting is non-zero, the height is measured from the real display size,
        // system bars included, instead of getSize's app height.
        boolean Drawerbarflag = Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = getScreenOrientation();
        int keyboardHeight;
        if (Drawerbarflag) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            // Example: real height 2340 and frame bottom 1500 give 840 px.
            keyboardHeight = outMetrics.heightPixels - rect.bottom;
        } else {
            // Example: screenHeight 2160 and frame bottom 1300 give 860 px.
            keyboardHeight = screenHeight - rect.bottom;
        }

        // A height of 0 reports the keyboard as closed and leaves both cached heights unchanged.
        // Portrait and landscape heights are cached separately.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation);
        } else {
            this.keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation);
        }

    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        // The observer is null before setKeyboardHeightObserver and after close, and then the
        // height is dropped.
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * 判断当前手机是否有底部虚拟导航键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // The value starts from the framework's config_showNavigationBar. The system property
        // qemu.hw.mainkeys then overrides it: "1" means no bar and "0" means a bar. Any other
        // value, or a failed reflective call, keeps the resource value.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获取底部虚拟按键高度
     */
    private int getNavigationBarHeight() {
        Resources resources = activity.getResources();
        // When the framework has no such dimen, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }


}
