/*
 * Shows a full-screen weather screen for today or, with the future style, adds a four-entry
 * forecast row. createIntent packs the style and a notification tag. onCreate cancels the matching
 * pending post, records when the push was shown, dismisses notification 1108 and inflates the
 * layout. It then fills the layout from WeatherHelper's cached current weather, finishing at once
 * if none is cached. Closing runs a slide-out animation on layout_bg and finishes only when it
 * ends, and back presses go through the same path.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.widget.SwipeBackLayout
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.ralrobex.tool.MCLA
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeatherPushActivity : NotifyBaseActivity() {

    /**
     * Set in onCreate from the cached current weather; it stays null only if the activity finishes
     * there.
     */
    internal var weatherInfo: WeatherInfo? = null
    /**
     * Either STYLE_TODAY or STYLE_FUTURE as read from the launching intent; it picks which pending
     * post to cancel and whether the forecast row is filled.
     */
    internal var style: Int = STYLE_TODAY
    private var rootView: View? = null


    /**
     * Back is redirected so the screen slides out instead of closing immediately.
     */
    override fun onBackPressed() {
        this.closeWithAnimation()
    }

    /**
     * finish is called from onAnimationEnd, so the activity stays open for the 300 ms slide-out of
     * layout_bg; the other two listener methods do nothing.
     */
    override fun closeWithAnimation() {
        val layout: FrameLayout = this.findViewById(R.id.layout_bg)

        this.animateSlideOut(layout, 300L, true, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                this@WeatherPushActivity.finish()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationManager = NotificationManagerCompat.from(this)
        val tag = intent.getStringExtra("INTENT_KEY_TAG") ?: ""
        // The block passed here records show times keyed by tag. A weather_tomorrow tag stores the
        // current millis plus two day-month-year date strings. Any other tag, including the empty
        // one used when the extra is missing, stores only last_weather_push_show_date.
        NotificationPostTool.cancelPendingPost(tag) {
            if ("weather_tomorrow" == tag) {
                PreferenceHelper.getInstance().putLong(
                    "last_weather_push_show_time",
                    System.currentTimeMillis()
                )
                val futureCalendar = Calendar.getInstance(Locale.ENGLISH)
                futureCalendar.timeInMillis = System.currentTimeMillis()
                PreferenceHelper.getInstance().putString(
                    "last_future_weather_push_show_date",
                    DateFormat.format("dd-MM-yyyy", futureCalendar).toString()
                )
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.timeInMillis = System.currentTimeMillis()
                PreferenceHelper.getInstance().putString(
                    "last_weather_push_show_date",
                    DateFormat.format("dd-MM-yyyy", calendar).toString()
                )
            } else {
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.timeInMillis = System.currentTimeMillis()
                PreferenceHelper.getInstance().putString(
                    "last_weather_push_show_date",
                    DateFormat.format("dd-MM-yyyy", calendar).toString()
                )
            }
        }
        notificationManager.cancel(1108)
        // Any Throwable from setting MCLA.notificationId and calling MCLA.T is caught, so the
        // screen still builds.
        try {
            MCLA.notificationId = 1108
            MCLA.T(MCLA.notificationId)
        } catch (e: Throwable) {
        }
        addLayoutToContainer(R.layout.activity_weather_push)
        // A missing extra defaults to STYLE_TODAY, so only an explicit 2 from createIntent selects
        // the forecast layout.
        style = intent.getIntExtra(INTENT_KEY_STYLE, STYLE_TODAY)
        this.rootView = this.findViewById(R.id.root)
        // Schedules a 300 ms slide-in of layout_bg. Both branches at the end of onCreate call it
        // after the views are filled, and the close icon's listener also receives it.
        val closeView: () -> Unit = {
            val layout: FrameLayout = this.findViewById(R.id.layout_bg)
            scheduleSlideIn(layout, 300L)
        }
        this.setupWindow()
        this.findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.img_bg_close)
        this.findViewById<FrameLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.bg)
        this.findViewById<SwipeBackLayout>(R.id.layout_swipe)
            .setSwipeBackListener(WeatherPushSwipeListener(this))

        // If root is missing, the let is skipped and onCreate returns with only the window setup
        // and header views done.
        rootView?.let { root ->
            root.setBackgroundResource(R.drawable.report_bg_security)
            this.findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(NotificationCancelClickListener(this, closeView))
            // With no cached weather, the activity finishes and onCreate returns before any text
            // is set.
            weatherInfo = WeatherHelper.getCachedCurrentWeather() ?: run {
                this.finish()
                return
            }

            // Cancels a still-pending post for the same content. In today style, abnormal weather
            // cancels weather_warm and normal weather cancels weather_today; future style cancels
            // weather_tomorrow.
            if (STYLE_TODAY == style) {
                if (weatherInfo?.isAbnormalWeather() == true) {
                    NotificationPostTool.cancelPendingPost("weather_warm", null)
                } else {
                    NotificationPostTool.cancelPendingPost("weather_today", null)
                }
            } else {
                NotificationPostTool.cancelPendingPost(
                    "weather_tomorrow",
                    null
                )
            }
            val key = LocationHelper.getLastCity()
            this.findViewById<TextView>(R.id.tv_location).text = key
            val timeTextView: TextView = this.findViewById<TextView>(R.id.tv_time)
            // The clock uses 24-hour HH:mm beside a morning or afternoon label taken from
            // Calendar.AM_PM, so 14:05 is shown as the afternoon string followed by 14:05.
            val format = SimpleDateFormat("HH:mm")

            val amPm = Calendar.getInstance().get(Calendar.AM_PM)
            if (amPm == Calendar.AM) {
                timeTextView.text = "${BaseApp.getInstance().getContext().getString(R.string.weather_morning)} ${format.format(
                    Date()
                )}"
            } else {
                timeTextView.text = "${BaseApp.getInstance().getContext().getString(R.string.weather_afternoon)} ${format.format(
                    Date()
                )}"
            }

            this.findViewById<TextView>(R.id.tv_weather_desc).text =
                weatherInfo?.weather?.description ?: ""
            this.findViewById<TextView>(R.id.tv_weather_detail).text =
                weatherInfo?.main?.getRangTempDes() ?: ""
            // A missing temperature becomes 0f, and toInt truncates toward zero, so 23.7 shows as
            // 23 and -3.9 as -3.
            var temp = weatherInfo?.main?.temp ?: 0f
            findViewById<TextView>(R.id.tv_temperature).text =
                TemperatureFormatter.formatTemperatureInt(temp.toInt(), this)
            findViewById<TextView>(R.id.unit).text = TemperatureFormatter.getTemperatureUnit(this)

            this.findViewById<ImageView>(R.id.iv_weather_icon).setImageResource(weatherInfo?.resId ?: 0)
            this.findViewById<ImageView>(R.id.iv_warn).visibility =
                if (weatherInfo?.isAbnormalWeather() == true) View.VISIBLE else View.GONE

            if (STYLE_FUTURE == style) {
                val futureList = ArrayList<WeatherInfo>()
                WeatherHelper.loadCachedForecast(ArrayList(), futureList)
                // Indices 0 to 3 are read below, so fewer than four forecast entries hides the
                // whole next row rather than filling it partly.
                if (futureList.size < 4) {//异常数据
                    this.findViewById<View>(R.id.lly_next).visibility = View.GONE
                } else {
                    this.findViewById<View>(R.id.lly_next).visibility = View.VISIBLE
                    // Entry 0 fills the first slot and entries 1 to 3 fill the next1 to next3
                    // slots, each with a weekday string, an icon and a temperature text.
                    futureList[0].run {
                        findViewById<TextView>(R.id.tv_present_time).text = getString(this.showWeekDayResId)
                        findViewById<ImageView>(R.id.iv_presnet_weather_icon).setImageResource(this.resId)
                        findViewById<TextView>(R.id.tv_present_temperature).text = this.tempStr
                    }
                    futureList[1].run {
                        findViewById<TextView>(R.id.tv_time_next1).text = getString(this.showWeekDayResId)
                        findViewById<ImageView>(R.id.iv_next_weather_icon_1).setImageResource(this.resId)
                        findViewById<TextView>(R.id.tv_next1_temperature).text = this.tempStr
                    }
                    futureList[2].run {
                        findViewById<TextView>(R.id.tv_time_next2).text = getString(this.showWeekDayResId)
                        findViewById<ImageView>(R.id.iv_next_weather_icon_2).setImageResource(this.resId)
                        findViewById<TextView>(R.id.tv_next2_temperature).text = this.tempStr
                    }
                    futureList[3].run {
                        findViewById<TextView>(R.id.tv_time_next3).text = getString(this.showWeekDayResId)
                        findViewById<ImageView>(R.id.iv_next_weather_icon_3).setImageResource(this.resId)
                        findViewById<TextView>(R.id.tv_next3_temperature).text = this.tempStr
                    }

                }
                closeView.invoke()
            } else {
                closeView.invoke()
            }
        } ?: return
    }


    companion object {

        /**
         * Extra key shared by createIntent and onCreate for the style value.
         */
        private const val INTENT_KEY_STYLE = "intent_key_style"

        const val STYLE_TODAY = 1
        private const val STYLE_FUTURE = 2

        /**
         * isToday true maps to STYLE_TODAY and false to STYLE_FUTURE. The tag is what onCreate
         * later cancels and uses to choose which show times to record.
         */
        fun createIntent(isToday: Boolean, tag: String): Intent {
            val intent = Intent(BaseApp.getInstance().getContext(), WeatherPushActivity::class.java)
            // The intent is built on the application context, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(INTENT_KEY_STYLE, if (isToday) STYLE_TODAY else STYLE_FUTURE)
            intent.putExtra("INTENT_KEY_TAG", tag)
            return intent
        }
    }

}
