package com.pelrivik.android.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date and time formatting and comparison in the device's time zone.
 *
 * Times may be given in milliseconds or, as file and server times often are, in seconds: a value
 * below 100,000,000,000 (early 1973 in milliseconds, the year 5138 in seconds) is taken as seconds.
 */
object TimeUtils {

    private const val SECONDS_LIMIT = 100_000_000_000L

    /**
     * Zero and negative values stay as they are. Example: 1709647651 becomes 1709647651000, and
     * 1709647651000 is left alone.
     */
    private fun toMillis(time: Long): Long = if (time in 1 until SECONDS_LIMIT) time * 1000 else time

    @JvmStatic
    fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(toMillis(time)))

    /**
     * Example: "2024-03-05".
     */
    @JvmStatic
    fun formatDate(time: Long): String = format(time, "yyyy-MM-dd")

    @JvmStatic
    fun format(time: Long): String = formatDate(time)

    @JvmStatic
    fun formatDay(time: Long): String = formatDate(time)

    /**
     * Example: "2024-03-05 14:07".
     */
    @JvmStatic
    fun formatTime(time: Long): String = format(time, "yyyy-MM-dd HH:mm")

    /**
     * Example: "2024-03-05 14:07:31".
     */
    @JvmStatic
    fun formatDateTime(time: Long): String = format(time, "yyyy-MM-dd HH:mm:ss")

    /**
     * Today's date, as formatDate gives it.
     */
    @JvmStatic
    fun getTodayDate(): String = formatDate(System.currentTimeMillis())

    @JvmStatic
    fun getToday(): String = getTodayDate()

    @JvmStatic
    fun getTodayString(): String = getTodayDate()

    @JvmStatic
    fun getCurrentDate(): String = getTodayDate()

    /**
     * Today as month and day, for example "03/05".
     */
    @JvmStatic
    fun getDateText(): String = format(System.currentTimeMillis(), "MM/dd")

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /**
     * The device's time zone id, for example "Europe/Berlin".
     */
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun getTimezone(): String = getTimeZone()

    /**
     * Whole hours from start to end.
     */
    @JvmStatic
    fun getHoursBetween(start: Long, end: Long): Long =
        TimeUnit.MILLISECONDS.toHours(toMillis(end) - toMillis(start))

    /**
     * Calendar days from start to end: 0 on the same day, 1 from one day to the next, whatever the
     * hours.
     */
    @JvmStatic
    fun daysBetween(start: Long, end: Long): Int {
        // Both ends go through toMillis, so seconds and milliseconds may be mixed.
        val startDay = startOfDay(toMillis(start))
        val endDay = startOfDay(toMillis(end))
        // Rounding absorbs the hour that a daylight-saving switch adds or removes.
        return Math.round((endDay - startDay) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    @JvmStatic
    fun getDaysBetween(start: Long, end: Long): Int = daysBetween(start, end)

    @JvmStatic
    fun getDayDiff(start: Long, end: Long): Int = daysBetween(start, end)

    private fun startOfDay(time: Long): Long {
        // Calendar.getInstance uses the default time zone, so the day starts at local midnight.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Keeps the time of the last run of the daily config alarm.
     */
    @JvmStatic
    fun saveLastTime(time: Long) {
        // A renamed key would not find times already stored under this one.
        PreferenceHelper.getInstance().putLong("config_alarm_last_time", time)
    }

    /**
     * This suspends the coroutine instead of blocking the thread.
     */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
