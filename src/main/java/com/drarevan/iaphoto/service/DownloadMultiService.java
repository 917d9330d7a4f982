/*
 * Downloads a list of files one after another, each with its own DownloadTask, and reports
 * progress and outcome to a bound client. A client binds, gets the DownloadBinder, may set a
 * DownloadResultListener through getService(), and calls start with the file list. Each onSuccess
 * advances currentIndex and starts the next task until the list is done. Pause, cancel and failure
 * just drop the task, so the next start begins again at index 0.
 */
package com.drarevan.iaphoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.drarevan.iaphoto.task.DownloadTask;
import com.drarevan.iaphoto.utils.DialogUtils;

import java.util.ArrayList;

public class DownloadMultiService extends Service {

    public static final int NOTIFICATION_ID = 1;

    // 当前下载到第几个文件了
    private int currentIndex = 0;
    private DownloadTask task;

    /**
     * Set by start and read by the listener. It must hold at least one entry, because start reads
     * index 0 before any check.
     */
    private ArrayList<String> files;

    /**
     * Receives either a progress number as a string, such as "42", or "SUCCESS" or "FAILED"; every
     * call on it checks for null.
     */
    private DownloadResultListener mDownloadResultListener;


    private DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            if (mDownloadResultListener != null) {
                mDownloadResultListener.downloadState(progress + "");
            }
        }

        @Override
        public void onSuccess() {
            currentIndex++;

            // With three files, the third onSuccess raises currentIndex to 3, which equals size,
            // so the batch ends; the completion dialog only shows when a listener is set.
            if (currentIndex >= files.size()) {
                task = null;

                if (mDownloadResultListener != null) {
                    DialogUtils.doneMsg(getApplicationContext(), "全部下载成功");
                    mDownloadResultListener.downloadState("SUCCESS");
                }
            } else {
                task = new DownloadTask(listener);
                task.context = getApplicationContext();
                task.execute(files.get(currentIndex));
            }

            // 触发图库实时更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
        }

        @Override
        public void onFailed() {
            task = null;
            stopForeground(true);

            if (mDownloadResultListener != null) {
                mDownloadResultListener.downloadState("FAILED");
            }

            DialogUtils.msg(getApplicationContext(), "下载失败");
        }

        @Override
        public void onPaused() {
            task = null;
            DialogUtils.msg(getApplicationContext(), "暂停下载");
        }

        @Override
        public void onCanceled() {
            task = null;
            stopForeground(true);
            DialogUtils.msg(getApplicationContext(), "取消下载");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public interface DownloadResultListener {
        void downloadState(String state);
    }


    public class DownloadBinder extends Binder {
        public DownloadMultiService getService() {
            return DownloadMultiService.this;
        }

        public void start(ArrayList<String> files) {
            // Ignored while a task is running, so a second list cannot replace the current batch.
            if (task == null) {
                currentIndex = 0;

                DownloadMultiService.this.files = files;

                task = new DownloadTask(listener);
                task.context = getApplicationContext();
                task.execute(files.get(currentIndex));

                DialogUtils.msg(getApplicationContext(), files.size() + "个文件已加入到下载队列");
            }
        }

        public void pause() {
            if (task != null) {
                task.pause();
            }
        }

        public void cancel() {
            if (task != null) {
                task.cancel();
            }
        }
    }

    public DownloadResultListener getDownloadResultListener() {
        return mDownloadResultListener;
    }

    public void setDownloadResultListener(DownloadResultListener DownloadResultListener) {
        mDownloadResultListener = DownloadResultListener;
    }
}
