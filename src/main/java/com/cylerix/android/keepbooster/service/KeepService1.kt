/*
 * Runs a started service that puts itself in the foreground with a notification that reopens
 * MainActivity when tapped. On API 26 and above it builds the notification on a channel and
 * creates that channel. Below 26 it builds a notification without a channel and posts it directly.
 * Both paths then reach startForeground with id 2101. The nested CustomTestInnerService uses the
 * same channel id and notification id. It enters the foreground, drops its notification and stops
 * itself within a single onStartCommand call.
 */
package com.cylerix.android.keepbooster.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.MainActivity

class KeepService1 : Service () {
    /**
     * Assigned again on every onStartCommand call, so it is only valid after the first start.
     */
    private var notificationManager: NotificationManager? = null  // 通知管理器
    /**
     * Written inside the try block and read after it by startForeground, so it holds whichever
     * notification was built last.
     */
    private var notification: Notification? = null        // 通知栏
    /**
     * Returning null means clients can only start this service; they cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.e("KeepDebug", "KeepService1  onBind")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("KeepDebug", "KeepService1  onStartCommand")
        try {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Request code 1002 with FLAG_UPDATE_CURRENT means repeated starts update one existing
            // PendingIntent instead of adding new ones.
            val pendingIntent = PendingIntent.getActivity(this, 1002, Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            // api 26 (8.0) 及以上需要通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created after build, which works because a channel only has to
                // exist when the notification is posted by startForeground.
                notification = Notification.Builder(this, "your_custom_id")
                        .setContentTitle("Keep通知Title1")
                        .setContentText("Keep通知Content1")
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build()
                // Creating a channel whose id already exists does not add a second channel, so
                // running this on every start is harmless.
                val notificationChannel = NotificationChannel("your_custom_id", "your_custom_name", NotificationManager.IMPORTANCE_LOW)
                notificationManager?.createNotificationChannel(notificationChannel)
            } else {
                // Before API 26 there are no channels, so the builder takes only a context.
                notification = Notification.Builder(this)
                        .setContentTitle("通知Title1")
                        .setContentText("通知Content1")
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build()
                // Posting with id 2101, the same id startForeground uses, means the later call
                // replaces this notification instead of adding a second one.
                notification?.let {
                    // 显示通知
                    notificationManager?.notify(2101, it)
                }
            }
        } catch (e: Throwable) {

        }
        // Ties notification 2101 to this service as its foreground notification.
        startForeground(2101, notification)
        // The base implementation decides the restart mode after the process is killed.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * 以前台方式启动后立即停止的内部服务
     */
    class CustomTestInnerService : Service() {
        /**
         * Binding is not supported; this service is only started.
         */
        override fun onBind(intent: Intent?): IBinder? {
            return null
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // On API 26 and above it creates the same channel as the outer service and builds a
            // notification with only a small icon. Below 26 it uses an empty Notification.
            val foregroundNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        NotificationChannel("your_custom_id", "your_custom_name", NotificationManager.IMPORTANCE_LOW))
                Notification.Builder(this, "your_custom_id")
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .build()
            } else {
                Notification()
            }
            // Order matters: the service enters the foreground first, then stopForeground(true)
            // removes the notification, and only then does stopSelf end the service.
            startForeground(2101, foregroundNotification)
            stopForeground(true)
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
    }
}
