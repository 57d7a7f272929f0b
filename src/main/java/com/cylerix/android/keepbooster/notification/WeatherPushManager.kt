package com.cylerix.android.keepbooster.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.ui.weather.WeatherHelper
import com.cylerix.android.keepbooster.ui.weather.WeatherPushActivity
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume

/**
 * The daily weather push (notification 1108, WeatherPushActivity): the today forecast from 07:00
 * to 17:00 ("weather_today"), the tomorrow forecast after 17:00 ("weather_tomorrow"), at most one a
 * day, while the weather reminder is on (SHOW_WEATHER_NOTIFICATION). A tapped abnormal-weather
 * warning ("weather_warm") is kept for its half of the day.
 */
class WeatherPushManager private constructor() {

    /** The running fetch-and-show; ScreenOnReceiver cancels it when the screen goes off. */
    var weatherJob: Job? = null

    companion object {
        /**
         * Both the notification id and the PendingIntent request code, so a new push replaces the
         * earlier one.
         */
        const val NOTIFICATION_ID = 1108
        /**
         * Hours are HOUR_OF_DAY: 07:00 up to 16:59 gives the today push, and from 17:00 to
         * midnight gives the tomorrow push.
         */
        private const val DAY_START = 7
        private const val NIGHT_START = 17

        @JvmStatic
        val instance: WeatherPushManager by lazy { WeatherPushManager() }

        /** Debug menu: the today push now, whatever the time rules say. */
        @JvmStatic
        fun testTodayWeatherPush() {
            // With force true and forceToday true, the reminder switch, the once-a-day rule and
            // the hours are all skipped.
            instance.weatherPush(true, {}, {}, true)
        }

        /** Debug menu: the tomorrow push now. */
        @JvmStatic
        fun testFutureWeatherPush() {
            instance.weatherPush(true, {}, {}, false)
        }

        private fun today(now: Long): String {
            // Locale.ENGLISH keeps the digits of the dd-MM-yyyy string ASCII, so stored and fresh
            // dates compare equal in any locale.
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.timeInMillis = now
            return DateFormat.format("dd-MM-yyyy", calendar).toString()
        }

        /**
         * Which push may show at [now]: true = today, false = tomorrow, null = none (reminder off,
         * already shown today, or before 07:00).
         */
        @JvmStatic
        fun pushKind(now: Long): Boolean? {
            val pref = PreferenceHelper.getInstance()
            // On unless the user has turned the weather reminder off.
            if (!pref.getBoolean("SHOW_WEATHER_NOTIFICATION", true)) return null
            // The date last shown is compared as a string, which allows one push per calendar day.
            if (pref.getStringOrDefault("last_weather_push_show_date", "") == today(now)) return null
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Examples: 06:59 gives null, 07:00 gives true, 16:59 gives true, and 17:00 or 23:30
            // gives false.
            return when {
                hour < DAY_START -> null
                hour < NIGHT_START -> true
                else -> false
            }
        }
    }

    fun markDayWarningClicked() {
        PreferenceHelper.getInstance().putString("weather_warm_day_click_date", today(System.currentTimeMillis()))
    }

    fun markNightWarningClicked() {
        PreferenceHelper.getInstance().putString("weather_warm_night_click_date", today(System.currentTimeMillis()))
    }

    /** Whether the abnormal-weather warning of this half of the day was already tapped. */
    fun isWarningClicked(now: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Before 17:00, including the hours before 07:00, counts as the day half; a tap counts
        // only if its stored date is today.
        val key = if (calendar.get(Calendar.HOUR_OF_DAY) < NIGHT_START) "weather_warm_day_click_date" else "weather_warm_night_click_date"
        return PreferenceHelper.getInstance().getStringOrDefault(key, "") == today(now)
    }

    /**
     * Fetches the weather (the cache when the request fails or takes over 10 s) and shows the push
     * that the time rules allow; [onNotShown] runs when none is shown, [onShown] after one is.
     */
    @JvmOverloads
    fun weatherPush(force: Boolean, onNotShown: () -> Unit, onShown: () -> Unit, forceToday: Boolean? = null) {
        val now = System.currentTimeMillis()
        // With force, forceToday wins; without it, the time rule decides, falling back to today
        // when the rule allows nothing. Without force, only the time rule applies.
        val isToday = if (force) forceToday ?: (pushKind(now) ?: true) else pushKind(now)
        // A running fetch makes this call report not shown instead of starting a second one.
        if (isToday == null || weatherJob != null) {
            onNotShown()
            return
        }
        weatherJob = MainScope().launch {
            // The request gets at most 10 s; both a timeout and a null answer fall back to the
            // cached weather.
            val weather = withTimeoutOrNull(10_000L) {
                suspendCancellableCoroutine<WeatherInfo?> { cont ->
                    WeatherHelper.requestWeatherNow { _: Boolean, info: WeatherInfo?, _: List<WeatherInfo>, _: List<WeatherInfo> ->
                        if (cont.isActive) cont.resume(info)
                    }
                }
            } ?: WeatherHelper.getCachedCurrentWeather()
            // Cleared on both outcomes, so the next call is not refused.
            weatherJob = null
            if (weather == null) {
                onNotShown()
                return@launch
            }
            show(BaseApp.getInstance().getContext(), isToday, weather)
            onShown()
        }
    }

    private fun show(context: Context, isToday: Boolean, weather: WeatherInfo) {
        // A warning already tapped in this half of the day turns the warning off, so the plain
        // today push shows instead.
        val warm = weather.isAbnormalWeather() && !isWarningClicked(System.currentTimeMillis())
        val tag = if (isToday) (if (warm) "weather_warm" else "weather_today") else "weather_tomorrow"
        NotificationPostTool.postAcNotify(NOTIFICATION_ID, {
            // The show date is written only in the notification branch; pushKind then refuses
            // another push that day.
            PreferenceHelper.getInstance().putString("last_weather_push_show_date", today(System.currentTimeMillis()))
            postNotification(context, isToday, warm)
        }, {
            context.startActivity(WeatherPushActivity.createIntent(isToday, tag))
        }, tag)
    }

    private fun postNotification(context: Context, isToday: Boolean, warm: Boolean) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotifyBaseActivity.prepareChannel(context, "global_channel2", "global_channel", NOTIFICATION_ID, nm)
        val intent = Intent(context, NotifySplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 21 is the today entry and 26 the tomorrow entry of NotifySplashActivity.
            putExtra("type", if (isToday) 21 else 26)
            putExtra("notifyId", NOTIFICATION_ID)
            if (warm) putExtra("from", "weather_warm")
        }
        // FLAG_UPDATE_CURRENT puts the newest extras into the existing PendingIntent. Android 12
        // and later require an explicit mutability flag, hence FLAG_IMMUTABLE.
        val pi = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val text = context.getString(if (isToday) R.string.weather_push_today else R.string.weather_push_tomorrow)
        val notification = NotificationCompat.Builder(context, "global_channel2")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(text)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .build()
        nm.notify(NOTIFICATION_ID, notification)
    }
}
