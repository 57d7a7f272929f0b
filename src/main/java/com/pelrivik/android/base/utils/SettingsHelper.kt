package com.pelrivik.android.base.utils

import android.app.Notification
import android.provider.Settings
import com.pelrivik.android.base.BaseApp

/**
 * The system's notification settings that the app's own notifications follow.
 */
class SettingsHelper private constructor() {

    /**
     * Notification defaults: lights always, vibration when the system vibrates for calls.
     */
    fun getNotifyFlag(): Int {
        var flag = Notification.DEFAULT_LIGHTS
        // Any nonzero setting counts as on.
        if (getVibrate() != 0) {
            flag = flag or Notification.DEFAULT_VIBRATE
        }
        return flag
    }

    companion object {
        /**
         * The instance is created on first use. lazy's default mode makes that thread-safe.
         */
        @JvmStatic
        val instance: SettingsHelper by lazy { SettingsHelper() }

        /**
         * The system "vibrate when ringing" setting: 0 off, 1 on.
         */
        @JvmStatic
        fun getVibrate(): Int {
            // Without an app context the setting reads as off.
            val context = BaseApp.getInstance().getContext() ?: return 0
            return Settings.System.getInt(context.contentResolver, "vibrate_when_ringing", 0)
        }
    }
}
