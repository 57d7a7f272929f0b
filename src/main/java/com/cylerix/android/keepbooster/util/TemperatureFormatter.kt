/*
 * Formats temperatures in the user's unit, ℃ or ℉. The unit comes from a stored preference or,
 * failing that, from the SIM country or the system locale country. The first derived unit is
 * written back through setCelsius, so later calls reuse it even if the SIM or locale changes. Some
 * formatters treat their input as Fahrenheit and others as Celsius. Conversions round to one
 * decimal with HALF_UP.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.telephony.TelephonyManager
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.language.LanguageStore
import com.pelrivik.android.base.utils.PreferenceHelper
import java.math.BigDecimal

object TemperatureFormatter {
    /**
     * Holds both three- and two-letter country codes, compared after upper-casing. For example,
     * SIM country "us" becomes "US" and selects ℉.
     */
    private val FAHRENHEIT_COUNTRIES: List<String> = listOf("USA", "US", "BHS", "BS", "BLZ", "BZ",
            "CYM", "KY", "PLW", "PW")

    // 缓存当前的温度单位
    private var currentUnit = ""

    /**
     * The input is read as Fahrenheit. For example, 98.6 becomes "37.0" in Celsius mode or "98.6"
     * in Fahrenheit mode.
     */
    fun formatTemperature(temperature: Double, context: Context?): String {
        return (if (isCelsius(context)) fahrenheitToCelsius(temperature) else roundToOneDecimal(temperature)).toString()
    }

    /**
     * Integer Fahrenheit to Celsius, with division truncating toward zero. For example, 100 gives
     * 340/9 = 37, and 20 gives -60/9 = -6.
     */
    fun formatTemperatureInt(temperature: Int, context: Context?): String {
        return if (isCelsius(context)) ((temperature - 32) * 5 / 9).toString() else temperature.toString()
    }

    /**
     * The input is read as Celsius: it is shown rounded in Celsius mode, or converted otherwise.
     */
    fun formatTemperatureOtherUnitWithSymbol(temperature: Double, context: Context?): String {
        val builder = StringBuilder()
        if (isCelsius(context)) {
            builder.append(roundToOneDecimal(temperature))
            builder.append('℃')
        } else {
            builder.append(celsiusToFahrenheit(temperature).toString())
            builder.append('℉')
        }
        return builder.toString()

    }

    fun formatTemperatureWithSymbol(temperature: Double, context: Context?): String {
        val builder = StringBuilder()
        if (isCelsius(context)) {
            builder.append(fahrenheitToCelsius(temperature))
            builder.append('℃')
        } else {
            builder.append(roundToOneDecimal(temperature))
            builder.append('℉')
        }
        return builder.toString()
    }

    /**
     * The input is read as Celsius. In Celsius mode it is returned unrounded.
     */
    fun formatFahrenheit(temperature: Double, context: Context?): String {
        return (if (isCelsius(context)) temperature else celsiusToFahrenheit(temperature)).toString()
    }

    /**
     * 获取用户的温度单位偏好
     * @return 返回当前设置的温度单位，如"℃"或"℉"
     */
    fun getTemperatureUnit(context: Context?): String {
        // A non-empty stored unit wins, so SIM and locale are consulted only until a unit has been
        // saved.
        val storedUnit = PreferenceHelper.getInstance().getString("sp_t_key", null)
        if (AdDataUtil.isNotEmptyText(storedUnit)) {
            currentUnit = storedUnit!!
            return currentUnit
        }
        val ctx = context ?: BaseApp.getInstance().context
        val locale = LanguageStore.getInstance().systemLocale
        try {
            val telephonyManager: TelephonyManager? = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            var countryCode: String? = telephonyManager?.simCountryIso
            // Without a SIM country, the system locale's country code is matched instead.
            if (AdDataUtil.isEmptyText(countryCode)) {
                countryCode = locale.country
            }

            if (AdDataUtil.isNotEmptyText(countryCode)) {
                countryCode = countryCode!!.toUpperCase()
                if (FAHRENHEIT_COUNTRIES.contains(countryCode)) {
                    currentUnit = "℉"
                    setCelsius(false)
                    return currentUnit
                }
            }
        } catch (e: Throwable) {
        }
        // Reached when no country matches or any exception occurs, and then stores Celsius.
        currentUnit = "℃"
        setCelsius(true)
        return currentUnit
    }

    /**
     * 保留1位小数
     */
    fun roundToOneDecimal(value: Double): Double {
        // BigDecimal(double) uses the exact binary value. For example, 0.15 is stored just below
        // 0.15 and rounds to 0.1.
        return BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 华氏度转换成摄氏度
     * 摄氏度 = (华氏度 - 32) * 5 / 9
     */
    fun fahrenheitToCelsius(value: Double): Double {
        return BigDecimal((value - 32) / 1.8).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 摄氏度换算成华氏度
     * 华氏度 = 摄氏度 * 9 / 5 + 32
     */
    fun celsiusToFahrenheit(value: Double): Double {
        // For example, 37.0 gives about 98.6 before rounding, and 98.6 after.
        return BigDecimal(value * 1.8 + 32).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun isCelsius(context: Context?): Boolean {
        return "℃" == getTemperatureUnit(context)
    }

    fun setCelsius(isCelsius: Boolean) {
        currentUnit = if (isCelsius) {
            "℃"
        } else {
            "℉"
        }
        // Persisting the unit makes later getTemperatureUnit calls return this choice directly.
        PreferenceHelper.getInstance().putString("sp_t_key", if (isCelsius) "℃" else "℉")
    }
}
