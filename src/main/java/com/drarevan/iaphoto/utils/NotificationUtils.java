/*
 * Posts one notification with a title, text, an optional large icon and a tap action that opens
 * the given intent. On Android O and later, it defines a notification channel and builds a
 * platform Notification bound to that channel. It then registers the channel with the notification
 * manager before posting. On older versions, it builds a compat notification with an expandable
 * big-text style and no channel. Both paths fall back to the launcher icon when no large icon is
 * given.
 */
package com.drarevan.iaphoto.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drarevan.iaphoto.R;

public class NotificationUtils {

    /**
     * Must match the ID passed to the O+ builder, because the notification is posted into the
     * channel registered under this ID.
     */
    private static final String CHANNEL_ID = "td_channel_id";
    private static final String CHANEL_NAME = "td_chanel_name";

    /**
     * 简单的消息推送
     */
    public static void show(Context context, int id, String title, String text, Bitmap largeIcon,
                            Intent targetIntent) {

        /**
         * 1.创建NotificationChannel（必须，否则无法正常接受推送）
         */

        NotificationChannel mChannel = null;
        // Below O, mChannel stays null; it is passed to the manager only under the same version
        // check further down.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHANNEL_ID, CHANEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(false); //禁止角标
        }

        /**
         * 2.初始化通知
         */
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The tap action uses request code 0 with FLAG_CANCEL_CURRENT. Each call therefore
            // cancels any earlier PendingIntent for an equal intent and creates one with
            // targetIntent's current extras.
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    //设置小图标的背景色
                    .setColor(ContextCompat.getColor(context, R.color.color_primary))
                    .setLargeIcon(largeIcon != null ? largeIcon : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    // 创建通知（会打开指定类）
                    .setContentIntent(PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .build();
        } else {
            /**
             * 1.创建伸缩文本
             */
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            //伸缩文本内容
            bigTextStyle.bigText(text);
            //伸缩文本标题
            bigTextStyle.setBigContentTitle(title);

            // This builder takes no channel ID, so it serves only devices below O, where channels
            // do not exist. The big-text style lets long text expand when the notification is
            // opened.
            notification = new NotificationCompat.Builder(context)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    //设置小图标的背景色
                    .setColor(ContextCompat.getColor(context, R.color.color_primary))
                    .setLargeIcon(largeIcon != null ? largeIcon : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    // 创建通知（会打开指定类）
                    .setContentIntent(PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .build();
        }

        /**
         * 3.获取通知管理Service
         */
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering an existing channel ID again does not reset its importance. Posting with an
        // id that is already shown replaces that notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(mChannel);
        }

        /**
         * 4.弹出通知（对应通知栏）
         */
        notificationManager.notify(id, notification);

    }
}
