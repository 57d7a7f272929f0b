/*
 * Builds short HH:mm time strings for notifications, either after one of two labels chosen by AM
 * or PM, or in a whole-hour GMT offset.
 */
package com.cylerix.android.keepbooster.notification.utils

import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object NotificationTimeUtils {

    @JvmStatic
    fun getGreetingWithTime(): String {
        val getTime = Calendar.getInstance()
        val sdf = SimpleDateFormat("HH:mm")
        // The calendar and Date() both use the device's default time zone.
        return when (getTime.get(Calendar.AM_PM)) {
            Calendar.AM -> "${BaseApp.getInstance().application.getString(R.string.notification_time_label_2)} ${sdf.format(Date())}"
            else -> "${BaseApp.getInstance().application.getString(R.string.notification_time_label)} ${sdf.format(Date())}"
        }
    }

    @JvmStatic
    fun formatTimeInZone(timeInMills: Long, timeZone: Int) : String {
        try {
            val sdf = SimpleDateFormat("HH:mm")
            // An offset of 8 gives the zone ID GMT+8:00 and -5 gives GMT-5:00, and any exception
            // falls back to -:-.
            sdf.timeZone = TimeZone.getTimeZone("GMT${if(timeZone >=0) "+$timeZone" else timeZone}:00")
            return sdf.format(timeInMills)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return "-:-"
    }
}
