/*
 * Downloads one file at a time for a bound client and mirrors its progress in a system
 * notification. start(url) creates a DownloadTask and makes the service foreground, and the
 * listener turns each callback into a notification update or a DialogUtils message while clearing
 * the task field. Because task is null whenever nothing runs, start accepts a new URL only then,
 * and pause and cancel act on the running task. With no task, cancel instead deletes the file from
 * the public Downloads folder and removes the notification.
 */
package com.drarevan.iaphoto.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.task.DownloadTask;
import com.drarevan.iaphoto.utils.DialogUtils;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Shared by startForeground, every notify and cancel, so each update replaces the same
     * notification.
     */
    public static final int NOTIFICATION_ID = 1;
    private DownloadTask task;
    /**
     * Cleared only on success, so a later cancel without a running task returns early instead of
     * deleting the finished file.
     */
    private String url;

    private DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
        @Override
        public void onProgress(int progress) {
            getNotificationManager().notify(NOTIFICATION_ID, buildNotification("照片下载中", progress));
        }

        @Override
        public void onSuccess() {
            task = null;
            url = null;
            stopForeground(true);
            // stopForeground(true) removes the foreground notification first, then the same ID is
            // posted again as a plain notification so the final status stays visible; -1 hides the
            // progress bar.
            getNotificationManager().notify(NOTIFICATION_ID, buildNotification("下载成功", -1));
            DialogUtils.doneMsg(getApplicationContext(), "下载成功");
        }

        @Override
        public void onFailed() {
            task = null;
            stopForeground(true);
            getNotificationManager().notify(NOTIFICATION_ID, buildNotification("下载失败", -1));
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

    private NotificationManager getNotificationManager() {
        // On Android 8.0 and up, channel "0" is registered on every call, while the notifications
        // themselves are built for CHANNEL_ONE_ID.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("0", "channelTest", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    private Notification buildNotification(String title, int progress) {
        // 在Android 8.0及以上，需要设置NotificationChannel，Notification.Builder也需要设置Channel id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ONE_ID = "CHANNEL_ONE_ID";
            // 第一个参数为ID,与builder里面相同即可,第二个为显示给用户的名称,第三个为重要级别
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_ID, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //通知管理
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("CHANNEL_ONE_ID");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        // For 45 the notification shows "45%" and a bar at 45 of 100. The start call passes 0 and
        // the final states pass -1, so both show only the title.
        if (progress > 0) {
            // 当progress大于0时才需显示下载进度
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {

        public void start(String url) {
            // Calls are ignored while a task is running. The URL is kept after the task pauses or
            // fails so cancel() can find the file.
            if (task == null) {
                DownloadService.this.url = url;
                task = new DownloadTask(listener);
                task.context = getApplicationContext();
                task.execute(url);
                // Making the service foreground ties its notification to NOTIFICATION_ID, which
                // later progress updates overwrite.
                startForeground(NOTIFICATION_ID, buildNotification("开始下载", 0));
                DialogUtils.msg(getApplicationContext(), "开始下载");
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
            } else {
                if (url == null) {
                    return;
                }
                // 取消下载要同时删除下载的文件以及关闭通知
                String fileName = url.substring(url.lastIndexOf("/"));
                String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                File file = new File(directory + fileName);
                if (file.exists()) {
                    file.delete();
                }
                // Both calls are needed: cancel clears a notification posted with notify after
                // stopForeground, and stopForeground clears one still held by the foreground
                // state.
                getNotificationManager().cancel(NOTIFICATION_ID);
                stopForeground(true);
                DialogUtils.msg(getApplicationContext(), "下载任务已取消");
            }
        }

    }

}
