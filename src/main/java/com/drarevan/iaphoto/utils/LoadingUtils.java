/*
 * Shows a modal loading dialog whose image spins by a runnable that reposts itself to a handler.
 * The constructor or create stores the context weakly, and setCancellable sets whether the next
 * dialog can be cancelled. show inflates the layout, opens the dialog and starts the spin loop,
 * and dismiss closes the dialog and stops the loop. The handler and runnable reach this object
 * only through weak references, and the image view is held weakly too.
 */
package com.drarevan.iaphoto.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.drarevan.iaphoto.R;

import java.lang.ref.WeakReference;

public class LoadingUtils {
    /**
     * Current spin angle in degrees, which the runnable keeps from 0 up to but not including 360.
     */
    private float mRotateDegrees;
    /**
     * Delay between spin frames in milliseconds, assigned in show.
     */
    private int mFrameTime;

    private WeakReference<Context> weakReference;

    private Dialog mDialog;
    private WeakReference<View> imgLoading;

    private MyHandler mHandler;

    private boolean cancelable;

    public LoadingUtils(Context context) {
        this.weakReference = new WeakReference<>(context);
        this.mHandler = new MyHandler(this);
    }

    public static LoadingUtils create(Context context) {
        return new LoadingUtils(context);
    }

    public LoadingUtils setCancellable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingUtils show() {
        View view = LayoutInflater.from(weakReference.get()).inflate(R.layout.dialog_loading, null);
        this.imgLoading = new WeakReference<>(view.findViewById(R.id.img_loading));
        // At 83 ms per frame and 30 degrees per frame, a full turn takes twelve frames, about one
        // second.
        this.mFrameTime = 83;
        mDialog = new Dialog(weakReference.get(), R.style.LoadingDialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // dismiss sets the handler to null, so a later show on this instance needs a new handler
        // here.
        if (null == mHandler) mHandler = new MyHandler(this);
        mHandler.post(new MyRunnable(this));

        // Any later show on this instance opens a cancelable dialog, whatever was set before.
        setCancellable(true);

        return this;
    }

    public void dismiss() {
        if (null != mDialog) mDialog.dismiss();
        if (null != mHandler) {
            // The runnable reposts itself on every frame, so clearing all pending callbacks is
            // what ends the spin loop.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<LoadingUtils> reference;

        private MyHandler(LoadingUtils loadingUtils) {
            reference = new WeakReference<>(loadingUtils);
        }
    }

    private static class MyRunnable implements Runnable {

        WeakReference<LoadingUtils> reference;

        private MyRunnable(LoadingUtils loadingUtils) {
            reference = new WeakReference<>(loadingUtils);
        }

        @Override
        public void run() {
            LoadingUtils loadingUtils = reference.get();

            if (null == loadingUtils) return;

            // 12 * 2.5 adds 30 degrees per frame, and the next line wraps the angle: 330 + 30 =
            // 360 is not below 360, so it becomes 0.
            loadingUtils.mRotateDegrees += 12 * 2.5f;
            loadingUtils.mRotateDegrees = loadingUtils.mRotateDegrees < 360 ? loadingUtils.mRotateDegrees : loadingUtils.mRotateDegrees - 360;
            loadingUtils.imgLoading.get().setRotation(loadingUtils.mRotateDegrees);
            // Reposting keeps the loop alive until dismiss clears the handler's queue.
            loadingUtils.mHandler.postDelayed(this, loadingUtils.mFrameTime);
        }
    }
}
