/*
 * Holds only compile-time string and int constants, grouped into nested objects by use; nothing is
 * computed or changed at run time, so editing a value here changes every notification or intent
 * that reads it. The int groups sit in separate number blocks: notification ids from 2001, action
 * ids from 3001, request codes from 4001 and modes from 1 to 5.
 */
package com.cylerix.android.keepbooster.ui.home

/**
 * Names and numbers that the notification test screen (NotiTestActivity) posts its notifications
 * with: extras, actions, channels, notification ids, request codes and modes.
 */
object ConstantsKBS {
    const val TAG = "tag"
    const val FROM_CANCEL_CPU_COOL = "from_cancel_cpu_cool"

    /**
     * NotificationUtil.post creates a channel under whatever id it is given, so a string passed
     * there becomes both the channel id and the channel's name.
     */
    const val INSTALL_DESC_CHANNEL_ID = "install_desc_channel"
    const val CHARGE_PROTECT_CHANNEL_ID = "charge_protect_channel"

    const val CHANNEL_FROM_INSTALL_DESC = "install_desc"
    const val CHANNEL_FROM_INSTALL_DESC_DETAIL = "install_desc_detail"
    const val CHANNEL_FROM_CHARGEPROTECT_NOTI_ON = "chargeprotect_noti_on"
    const val CHANNEL_INTENSIFY_ANTI = "com.cylerix.android.keepbooster.action.INTENSIFY_ANTI"
    const val CHANNEL_LOWFRE_REM = "com.cylerix.android.keepbooster.action.LOWFRE_REM"
    const val INTENT_INTO_CHARGEPROTECT_TAG = "into_chargeprotect"

    /**
     * An action id handed to NotificationUtil's show methods as actionId becomes the PendingIntent
     * request code there.
     */
    const val NOTIFICATION_INSTALL_DESC_ACTION_ID_SPEED = 3001
    const val NOTIFICATION_INSTALL_DESC_ACTION_ID_LOWFRE = 3002
    const val NOTIFICATION_CHARGE_PROTECT_ID_CLOSE = 3003
    const val NOTIFICATION_CPU_COOLER_ON_NOTIFICATION_CLICK_ID = 3004

    object Infoc {
        const val NOTIFY_MODE_BOOST_COOLING = 1
        const val NOTIFY_MODE_PHONE_70 = 2
        const val NOTIFY_MODE_CPU_TEM = 3
        const val NOTIFY_MODE_MEM_TEM = 4
        const val NOTIFY_LUCK_PENDING = 5
    }

    object INTENT_REQUEST_CODE {
        const val NOTI_SHOW_YOUNG_FITNESS = 4001
        const val NOTI_SHOW_TEMPER = 4002
        const val NOTI_SHOW_ANTIVIRUS = 4003
    }

    /**
     * Posting again with an id from this block replaces the notification already showing under
     * that id.
     */
    object NotificationId {
        const val NOTIFICATION_INSTALL_DESC = 2001
        const val NOTIFICATION_INSTALL_DESC2 = 2002
        const val NOTIFICATION_CHARGE_PROTECT_CLOSE = 2003
        const val NOTIFICATION_CPU_COOLER = 2004
        const val NOTIFICATION_PERMISSION = 2005
        const val NOTIFICATION_PERMISSION_SPEEDUP = 2006
    }

    object CPUCooler {
        const val STRING_CPU_COOLER_NOW = "CPU Cooler"
        const val STRING_CHANNEL_FORM_CPU_COOLER = "cpu_cooler"
        const val TEXT_CPU_COOLER_CONTENT = "Cool down the CPU now"
    }

    object Action {
        const val ACTION_SHOW_TITANIUM = "com.cylerix.android.keepbooster.action.SHOW_TITANIUM"
        const val ACTION_CANCEL_TITANIUM = "com.cylerix.android.keepbooster.action.CANCEL_TITANIUM"
        const val ACTION_CANCEl_CPU_COOL = "com.cylerix.android.keepbooster.action.CANCEL_CPU_COOL"
    }
}
