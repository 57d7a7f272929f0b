/*
 * A process-wide singleton that holds mutable battery and charging state, the notification channel
 * ids and the notification ids. It also cancels posted notifications by id.
 * clearBatteryNotificationBar passes NOTI_CTRL_ID_CHARGE to clearNotificationBar, which uses the
 * application context by default. isShowBatteryDialog is the only field marked @Volatile.
 */
package com.cylerix.android.battery.data

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.battery.drawing.RingDrawer
import com.pelrivik.android.base.BaseApp

object NotificationManager {
    var percent = 0  //当前电量
    var temp = ""
    var current = 0

    var isConnectCharger = false    //是否连接电源
    var initialChargePercent = 0   //初始充电电量
    var initialChargeTime: Long = 0L
    var chargeTime: Int = 0   // 充电时间

    var isUnplugCharger = false
    var finishTime = 0
    var useTime: Long = 0L
    /**
     * A RingDrawer is built when this object is first used, and its init reads colors through
     * BaseApp. BaseApp must therefore have an instance before anything touches this object.
     */
    var providerHeper = RingDrawer()
    var showDischarge = false  //是否弹过拔电源页

    var formerPercent = 0

    var capacityValue = 0.0
    var showCharged = false  //是否弹过已经充满窗口

    var onEventType = 0

    var isShowIngNoti = false

    @Volatile
    var isShowBatteryDialog = false

    var isCharge = true // 是否是充电状态


    /**
     * This id is the one cancelled by clearBatteryNotificationBar.
     */
    const val NOTI_CTRL_ID_CHARGE = 20200611

    const val CHANNEL_ID_BATTERY = "channel_id_battery"
    const val CHANNEL_ID_BATTERY2 = "channel_id_battery2"
    const val NOTI_CTRL_ID_CHARGING = 20200612
    const val NOTIFICATION_TYPE_BATTERY_CHARGING = 10001
    const val NOTIFICATION_TYPE_BATTERY_FULL = 10002
    const val NOTIFICATION_TYPE_BATTERY_REMOVED = 10003
    const val NOTIFICATION_TYPE_BATTERY4 = 10004

    const val CHANNEL_ID_GLOBAL = "channel_id_global"
    const val CHANNEL_ID_GLOBAL_LOW = "channel_id_global_low"
    const val INTENT_PARAM_CHARGE = "intent_param_charge"

    const val FROM_NOTIFICATION = "from_notification"


    /***
     * 清除通知栏
     */
    fun clearNotificationBar(
        notificationId: Int,
        context: Context? = BaseApp.getInstance().application
    ) {
        // The default context is worked out at each call. A null context cancels nothing, and any
        // exception is printed rather than thrown.
        try {
            val notificationManager = if (context != null) {
                NotificationManagerCompat.from(context)
            } else {
                null
            }
            notificationManager?.cancel(notificationId)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }


    /***
     * 关闭电池通知
     */
    fun clearBatteryNotificationBar() {
        clearNotificationBar(NOTI_CTRL_ID_CHARGE)
    }
}
