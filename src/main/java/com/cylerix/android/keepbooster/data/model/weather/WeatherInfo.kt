/*
 * Holds one weather reading at time dt, in epoch seconds, and derives display values from it.
 * These values are icon, header and status-bar resources chosen by day or night, temperature
 * strings in the user's unit, a sunrise-to-sunset range and a weekday label. The mutable
 * timezoneOffset, in seconds, is read by isNight, sunRiseTime and isOneDayOffset. setInfo sets it
 * and fills showHour and showWeekDayResId, so it should run before those are read; until then the
 * offset is 0, which means GMT.
 */
package com.cylerix.android.keepbooster.data.model.weather

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.utils.NotificationTimeUtils
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.BaseApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

data class WeatherInfo(
        val weather: WeatherType?,
        val main: WeatherMain?,
        val wind: WeatherWind?,
        val sys: SunSet?,
        val dt: Long = 0,
        var timezoneOffset: Int = 0,    // 相对零点的时区偏移
        var showHour: Int = 0,        // 显示的小时
        var showWeekDayResId: Int = 0    // 周几的字符串资源 id
) {

    val resId: Int
        get() {
            // Whether it is day or night picks the icon variant; a missing weather type yields 0.
            return weather?.getResId(isNight()) ?: 0
        }

    val bigResId: Int
        get() = weather?.getResIdBig(isNight()) ?: 0

    val tempStr: String
        get() {
            // The raw temperature is taken as Fahrenheit and rounded before any conversion.
            val temp = (main?.temp ?: 0F).roundToInt()
            return if (TemperatureFormatter.isCelsius(BaseApp.getInstance().context)) {
                // 华氏度转摄氏度
                "${(temp - 32) * 5 / 9}℃"
            } else {
                "$temp℉"
            }
        }

    val statusBarColor: Int
        get() = weather?.getStatusColor(isNight()) ?: R.color.black_30

    val bgHeadResId: Int
        get() = weather?.getBgHeader(isNight()) ?: R.drawable.bg_weather_4

    /**
     * Unlike maxTempStr, this string starts with a slash.
     */
    val minTempStr: String
        get() = "/${TemperatureFormatter.formatTemperatureInt((main?.tempMin ?: 0F).roundToInt(), BaseApp.getInstance().context)}°"

    val maxTempStr: String
        get() = "${TemperatureFormatter.formatTemperatureInt((main?.tempMax ?: 0F).roundToInt(), BaseApp.getInstance().context)}°"

    /**
     * Seconds become milliseconds and the offset becomes whole hours; a missing sys gives "--"
     * instead of a range.
     */
    val sunRiseTime: String
        get() = "${sys.let {
            if (it == null) {
                "--"
            } else {
                "${NotificationTimeUtils.formatTimeInZone(it.sunrise * 1000, timezoneOffset / 3600)}-${NotificationTimeUtils.formatTimeInZone(it.sunset * 1000, timezoneOffset / 3600)}"
            }
        }}"

    // 判断偏移一天
    fun isOneDayOffset(currentTime: Long): Boolean {
        // Both sides are taken as seconds in the local zone, so the division gives whole days.
        return (dt + timezoneOffset) / 3600 / 24 - (currentTime + timezoneOffset) / 3600 / 24 == 1L
    }

    /**
     * 判断天气是否有异常
     */
    fun isAbnormalWeather(): Boolean {
        return weather?.let {
            // The weather type's main string is lowercased before matching; a null type or null
            // main gives false.
            abnormalWeatherType.contains(it.main?.toLowerCase())
        } ?: false
    }

    /**
     * 设置相对零点偏移量，并设置偏移量时区的时间
     */
    fun setInfo(timezoneOffset: Int) {
        // The offset is stored in seconds, but every use divides it by 3600, so 19800 (UTC+5:30)
        // acts as 5 hours.
        this.timezoneOffset = timezoneOffset
        this.showHour = getHour(dt * 1000, timezoneOffset / 3600)
        // Builds an ID such as GMT+8:00 or GMT-5:00; an offset of zero gives GMT+0:00.
        val timeZoneStr = "GMT${if (timezoneOffset / 3600 >= 0) "+${timezoneOffset / 3600}" else "${timezoneOffset / 3600}"}:00"
        val ca = Calendar.getInstance()
        val time = dt * 1000
        ca.timeInMillis = time
        ca.timeZone = TimeZone.getTimeZone(timeZoneStr)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so num is 0 to 6 and maps in that
        // order.
        val num = ca.get(Calendar.DAY_OF_WEEK) - 1
        this.showWeekDayResId = when (num) {
            0 -> R.string.weather_sunday
            1 -> R.string.weather_monday
            2 -> R.string.weather_tuesday
            3 -> R.string.weather_wednesday
            4 -> R.string.weather_thursday
            5 -> R.string.weather_friday
            6 -> R.string.weather_saturday
            else -> 0
        }
    }

    /**
     * 判断是否是夜晚
     */
    private fun isNight(): Boolean {
        // When sun times are known (sunrise is nonzero), night is any dt before sunrise or after
        // sunset, all in epoch seconds.
        return if (sys != null && sys.sunrise != 0L) {
            if (dt < sys.sunrise || dt > sys.sunset) {
                true
            } else {
                false
            }
        } else {
            // Without sun times, the hour of dt in the offset zone decides.
            var time = dt * 1000
            var hour = 0

            try {
                hour = getHour(time, timezoneOffset / 3600)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // Hours 6 to 17 are day; hours 18 to 23 and 0 to 5 are night.
            if (hour !in 6..17) {
                true
            } else {
                false
            }
        }
    }

    /**
     * time 毫秒
     */
    private fun getHour(time: Long, timezoneOffset: Int): Int {
        // Stays 0 if formatting or parsing fails, and isNight then reads that as night.
        var hour = 0

        try {
            // Here timezoneOffset is already in whole hours, unlike the field.
            val timeZoneStr = "GMT${if (timezoneOffset >= 0) "+$timezoneOffset" else timezoneOffset}:00"
            hour = SimpleDateFormat("HH").run {
                this.timeZone = TimeZone.getTimeZone(timeZoneStr)
                format(time)
            }.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hour
    }

    override fun equals(other: Any?): Boolean {
        // Only weather, main and dt are compared; wind, sys and the fields set by setInfo are
        // ignored.
        if (this === other) return true
        if (other !is WeatherInfo) return false
        if (weather != other.weather) return false
        if (main != other.main) return false
        return dt == other.dt
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal readings get the same hash.
        var result = weather?.hashCode() ?: 0
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + dt.hashCode()
        return result
    }

    companion object {
        /**
         * Lowercase main values that isAbnormalWeather treats as abnormal.
         */
        val abnormalWeatherType = arrayOf(
                "thunderstorm",
                "smoke",
                "haze",
                "dust",
                "sand", "ash",
                "squall",
                "tornado"
        )
    }

}
