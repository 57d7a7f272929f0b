/*
 * Shows a weather detail screen. It checks location permission and the device location switch,
 * gets one location fix, then fetches weather and fills the header, the hourly chart and the
 * multi-day list. initView calls requestWeather(true), which draws any cached forecast first and
 * then the network result, both through the same onSuccess callback. The locationState field
 * records which setting the user was sent to change, and CheckRunnable polls that setting while
 * the user is away, then brings this activity back. onResume cancels that poll and re-runs
 * checkPermission after a 500 ms delay.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.cylerix.android.keepbooster.data.model.weather.WeatherLocation
import com.cylerix.android.keepbooster.notification.ui.NotificationSettingActivity
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity
import com.cylerix.android.keepbooster.ui.weather.widget.LocationGuideDialog
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.ralrobex.geolocator.errors.ErrorCodes
import com.ralrobex.tool.MCLA
import com.syvitia.libs.statistics.GsonHolder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_weather_detail_v2.*
import kotlinx.coroutines.launch

class WeatherDetailActivity : BaseActivity() {
    /**
     * Set the first time a location-service listener is added. Later automatic checks from
     * onResume then do not register another listener, while checkPermission(true) from a tap adds
     * one anyway.
     */
    private var hasRequestedLocation = false
    // 定位权限状态：-1无状态 0GPS总开关 1定位权限 2网络定位
    private var locationState = -1
    /**
     * One shared instance, so removeCallbacks in onResume and in RestartRunnable cancel the exact
     * poll that was posted. The poll re-posts itself every 1000 ms while the watched setting is
     * still off.
     */
    private var checkRunnable = this.CheckRunnable()
    /**
     * Starts true and is cleared by the first locateOnce callback that fires. Only that first fix
     * triggers requestWeather(false); later fixes do not fetch again.
     */
    private var needLocation = true
    /**
     * Set by initView when there is no network. onResume reloads through initView once the network
     * is back, and skips the permission check while the flag is still set.
     */
    private var needsResumeRefresh = false
    /**
     * Limits automatic permission prompts to one per activity instance. A tap on tv_relocation
     * passes isReloaction = true and asks again.
     */
    private var locationDialogShown = false

    /**
     * The confirm button picks an action from locationState and the device. State 1 opens the
     * permission screen; the isVivo branch opens location source settings; any other case makes
     * one locate attempt. The first two also start a guide overlay 88 ms later and begin polling
     * with CheckRunnable after 1000 ms.
     */
    private fun requestLocationPermission() {
        val weatherLocationDialog = LocationGuideDialog()
        weatherLocationDialog.setOnConfirmClickListener(View.OnClickListener {
            weatherLocationDialog.dismiss()
            when {
                locationState == 1 -> {
                    PermissionsHelper.gotoPermissionSetting(this, 10086)
                    BaseApp.getHandler().postDelayed(
                            { GuideUsageActivity.startGuide(this@WeatherDetailActivity, 8) },
                            88
                    )
                    // The poll runs while the user is in settings. onResume removes it, so it only
                    // fires until the user comes back by themselves.
                    BaseApp.getHandler().postDelayed(checkRunnable, 1000)
                }
                com.jalvator.ads.device.AdDataUtil.isVivo() -> {
                    PermissionsHelper.startActivitySafely(this, Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    BaseApp.getHandler().postDelayed(
                            { GuideUsageActivity.startGuide(this@WeatherDetailActivity, 0) },
                            88
                    )
                    BaseApp.getHandler().postDelayed(checkRunnable, 1000)
                }
                else -> {
                    // The fix is ignored here. The weather refresh comes from the locateOnce in
                    // checkPermission, which runs again when onResume fires.
                    LocationHelper.locateOnce(this) { }
                }
            }
        })
        // This can be reached from an asynchronous location-service callback, so the dialog and
        // the Perm_gps_show event are skipped once the activity is finishing.
        if (!isFinishing) {
            weatherLocationDialog.show(supportFragmentManager, "")
            EventStatistics.logEvent2("Perm_gps_show")
        }
    }

    /**
     * Reads the fine-location app-op for the calling uid and this package. Only MODE_IGNORED
     * counts as denied, so a missing AppOpsManager (op is null) or any other mode returns true.
     * CheckRunnable uses this for state 1.
     */
    fun isFineLocationAllowed(): Boolean {
        val ops = getSystemService(Context.APP_OPS_SERVICE)
        val manager = ops as? AppOpsManager
        val op: Int? = manager?.checkOp("android:fine_location", Binder.getCallingUid(), packageName)
        return op == null || op != AppOpsManager.MODE_IGNORED
    }

    /**
     * Has three outcomes. If permission is missing, it asks for it and shows the grant prompt. If
     * permission is held but location is off, a LocationHelper listener either asks the user to
     * enable location (state 0) or locates. If both are fine, it logs which setting was just
     * enabled and locates once.
     */
    fun checkPermission(isReloaction: Boolean) {
        // True means the permission is missing. On the isMiui branch at SDK 23 or lower this
        // relies on the app-op. Elsewhere both coarse and fine must be granted, so holding only
        // one still counts as missing.
        val checkLocationPermission = if (com.jalvator.ads.device.AdDataUtil.isMiui() && Build.VERSION.SDK_INT <= 23) {
            !isFineLocationAllowed()
        } else {
            !PermissionsHelper.hasPermissions(
                    this,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
            )
        }

            if (checkLocationPermission) {
                if (isReloaction || !locationDialogShown) {
                    locationDialogShown = true
                    // State 1 lets a later pass, after the user returns, log Perm_location_open
                    // exactly once when the permission turns out to be granted.
                    locationState = 1
                    EventStatistics.logEvent2("Perm_location_show")
                    if (com.jalvator.ads.device.AdDataUtil.isMiui() && Build.VERSION.SDK_INT <= 23) {
                        requestLocationPermission()
                    } else {
                        PermissionsHelper.requestPermissions(
                            this, *arrayOf<String>(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                        )
                    }
                }

                // Shown even when no request was made this time, so the user can always tap it to
                // retry.
                tv_relocation.visibility = View.VISIBLE
                tv_relocation.text = getString(R.string.Outlook_Hometop_Grantpermission)
            } else if (!PermissionsHelper.isLocationEnabled(this)) {
                // The permission was granted since the last pass, but location is off. The grant
                // is logged and the state reset before the switch is handled.
                if (locationState == 1) {
                    locationState = -1
                    EventStatistics.logEvent2("Perm_location_open")
                }
                if (isReloaction || !hasRequestedLocation) {
                    hasRequestedLocation = true
                    // The result reports whether location service is usable. If not, state 0 and
                    // the guide dialog follow. If so, it locates once and hides the prompt. Errors
                    // are ignored, which leaves the Locationerror prompt set below in place.
                    LocationHelper.addListener(object : com.ralrobex.geolocator.location.LocationServiceListener {
                        override fun onLocationServiceError(error: ErrorCodes) {}
                        override fun onLocationServiceResult(hasPermission: Boolean) {
                            if (!hasPermission) {
                                locationState = 0
                                requestLocationPermission()
                                tv_relocation.visibility = View.VISIBLE
                            } else {
                                LocationHelper.locateOnce(this@WeatherDetailActivity) {
                                    if (needLocation) {
                                        needLocation = false
                                        requestWeather(false)
                                    }
                                }
                                tv_relocation.visibility = View.GONE
                            }
                        }
                    })
                }
                // Set right away. The listener callback may hide it later if the service turns out
                // to be available.
                tv_relocation.visibility = View.VISIBLE
                tv_relocation.text = getString(R.string.Outlook_Hometop_Locationerror)
            } else {
                // Each state is reset to -1 after it is logged, so a return from settings is
                // logged only once. State 2 and -1 log nothing here and leave the prompt as it is.
                when (locationState) {
                    1 -> {
                        locationState = -1
                        EventStatistics.logEvent2("Perm_location_open")
                        tv_relocation.visibility = View.GONE
                    }
                    0 -> {
                        locationState = -1
                        EventStatistics.logEvent2("Perm_gps_open")
                        tv_relocation.visibility = View.GONE
                    }
                }
                // Both branches share the needLocation guard, so repeated checks from onResume
                // cause at most one fetch driven by location.
                LocationHelper.locateOnce(this) {
                    if (needLocation) {
                        needLocation = false
                        requestWeather(false)
                    }
                }
            }
    }

    /**
     * Starts the refresh spinner. With useCache true it draws the cached current weather and
     * forecast through onSuccess with isNetwork false. It always fetches from KeepBoosterApi on an
     * io thread and delivers the result on the main thread, where the same callbacks update the
     * views.
     */
    fun requestWeather(useCache: Boolean) {
        sr_layout.isRefreshing = true

        val onSuccess = object : (Boolean, WeatherInfo?, List<WeatherInfo>, List<WeatherInfo>) -> Unit {

            override fun invoke(isNetwork: Boolean, weather: WeatherInfo?, hourDetailsList: List<WeatherInfo>, dailyDetailList: List<WeatherInfo>) {
                val weatherData = weather ?: return
                // Today's warning banner shows the main condition text when the data is marked
                // abnormal. Otherwise the banner is hidden, so a later normal result clears an
                // earlier alert.
                if (weatherData.isAbnormalWeather()) {
                    warning.visibility = View.VISIBLE
                    alert_weather.text = getString(R.string.Outlook_Hometop_Alert, weatherData.weather?.main ?: "")
                } else {
                    warning.visibility = View.GONE
                }
                statusBarView?.setBackgroundColor(ContextCompat.getColor(this@WeatherDetailActivity, weatherData.statusBarColor))
                head.setBackgroundResource(weatherData.bgHeadResId)
                iv_cur_temp_type.setImageResource(weatherData.bigResId)
                tv_cur_temp_type.text = weatherData.weather?.main ?: ""
                sunrise.text = weatherData.sunRiseTime
                weatherData.main?.let { weatherMain ->
                    tv_cur_temp.text = TemperatureFormatter.formatTemperatureInt(weatherMain.temp.toInt(), this@WeatherDetailActivity)
                    tv_cur_temp_range.text = weatherMain.getRangTempDes()
                    weatherMain.getHumidityDes(this@WeatherDetailActivity)?.let {
                        humidity.text = it
                    }
                    // Today's AQI badge appears only when a gradient background exists; otherwise
                    // it is hidden.
                    val aqiBg = weatherMain.getGradientBg(this@WeatherDetailActivity)
                    val aqiText = weatherMain.getAqi(this@WeatherDetailActivity)
                    if (aqiBg != null) {
                        aqi.visibility = View.VISIBLE
                        aqi.setBackgroundDrawable(aqiBg)
                        aqi.text = aqiText
                    } else {
                        aqi.visibility = View.GONE
                    }
                }
                weatherData.wind?.let { windData ->
                    windData.getWindDes(this@WeatherDetailActivity)?.let { windStr ->
                        wind.text = windStr
                    }
                }
                if (isNetwork && tv_location.text.toString() != LocationHelper.getLastCity()) {
                    NotificationManagerCompat.from(this@WeatherDetailActivity).cancel(1108)
                    try {
                        MCLA.notificationId = 1108
                        MCLA.T(1108)
                    } catch (e: Throwable) {
                    }
                }
                // Runs 500 ms later in lifecycleScope, so the chart update is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    TimeUtils.delay(500L)
                    GsonHolder.getGson().toJson(hourDetailsList)
                    day_weather_view.setPoints(hourDetailsList)
                }
                // Index 1 is tomorrow, so at least two entries are needed. With fewer, the
                // tomorrow views keep their previous content, and tom_aqi is only updated when a
                // gradient exists.
                if (dailyDetailList.size > 1) {
                    with(dailyDetailList[1]) {
                        tomorrow_weather.text = this.weather?.main ?: ""
                        icon_tomorrow_weather.setImageResource(this.resId)

                        this.main?.let { tomorrowWeather ->
                            tom_tmp_range.text = tomorrowWeather.getRangTempDes()
                            val aqiBg = tomorrowWeather.getGradientBg(this@WeatherDetailActivity)
                            val aqiText = tomorrowWeather.getAqi(this@WeatherDetailActivity)
                            if (aqiBg != null) {
                                tom_aqi.setBackgroundDrawable(aqiBg)
                                tom_aqi.text = aqiText
                            }
                        }
                    }
                }
                lifecycleScope.launch {
                    TimeUtils.delay(500L)
                    val tmpDailyDetailList = mutableListOf<WeatherInfo>()
                    GsonHolder.getGson().toJson(dailyDetailList)
                    // Keeps at most the first five days. For example, 7 entries become indices 0
                    // to 4, which matches the 5 passed to the next-days title in initArgs.
                    dailyDetailList
                            .filterIndexed { index, weatherInfo ->
                                index < 5
                            }
                            .forEach {
                                tmpDailyDetailList.add(it)
                            }
                    var currentTimeWeather: WeatherInfo? = null
                    // A malformed cached string throws and is caught and printed, which leaves
                    // currentTimeWeather null and turns the previous-day row off.
                    try {
                        val currentWeatherStr = PreferenceHelper.getInstance().getStringOrDefault("KEY_CACHE_WEATHER_CURRENT", "")
                        currentTimeWeather = GsonHolder.getGson().fromJson(currentWeatherStr, WeatherInfo::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Both cached entries are adjusted with the same stored timezone offset before
                    // their dates are compared.
                    currentTimeWeather?.setInfo(PreferenceHelper.getInstance().getInt("KEY_WEATHER_CURRENT_TIMEZONE_OFFSET"))
                    var lastTimeWeather: WeatherInfo? = null
                    try {
                        val lastWeatherStr = PreferenceHelper.getInstance().getStringOrDefault("KEY_CACHE_WEATHER_LAST", "")
                        lastTimeWeather = GsonHolder.getGson().fromJson(lastWeatherStr, WeatherInfo::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    lastTimeWeather?.setInfo(PreferenceHelper.getInstance().getInt("KEY_WEATHER_CURRENT_TIMEZONE_OFFSET"))
                    // The cached previous entry is put in front when the current entry reports a
                    // one-day offset from its dt. When there is no previous entry, dt 0 is
                    // compared, and the prepend also needs a non-null entry. Example: five days
                    // plus the prepend gives six items with the flag true.
                    val showOffsetWeather = currentTimeWeather?.isOneDayOffset(lastTimeWeather?.dt ?: 0L) ?: false
                    if (showOffsetWeather && lastTimeWeather != null) {
                        tmpDailyDetailList.add(0, lastTimeWeather)
                    }
                    week_weather_view.setData(tmpDailyDetailList, showOffsetWeather)
                }
                tv_location.text = LocationHelper.getLastCity()
                // A cache render leaves the spinner on because the network request is still
                // pending.
                if (isNetwork) {
                    sr_layout.isRefreshing = false
                }
            }
        }

        // The error code is not used. This only stops the spinner and leaves the last drawn data
        // on screen.
        val onFailure = object :(Int) -> Unit {
            override fun invoke(errorCode: Int) {
                sr_layout.isRefreshing = false
            }
        }
        if (useCache) {
            val tWeatherData = WeatherHelper.getCachedCurrentWeather()
            val dayHourList = ArrayList<WeatherInfo>()
            val dailyDetailList = ArrayList<WeatherInfo>()
            if (tWeatherData != null) {
                WeatherHelper.loadCachedForecast(dayHourList, dailyDetailList)
                onSuccess(
                        false,
                        tWeatherData,
                        dayHourList,
                        dailyDetailList
                )
            }
        }
        val location = LocationHelper.getLastLocation()
        // A coordinate below -999 on either axis means no known location, so null is sent instead
        // of a WeatherLocation. EMPTY_ACTION and emptyConsumer fill the onComplete and onSubscribe
        // slots.
        KeepBoosterApi.getInstance().getWeatherDetail(if (location.first < -999.0 || location.second < -999.0) null else WeatherLocation("", location.first, location.second))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        ForecastSuccessConsumer(onSuccess, onFailure),
                        ForecastErrorConsumer(onFailure),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                )

    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle built from its measured
     * size, edges included. Example: a 200x50 view at (0,100) contains (200,150) but not
     * (201,150).
     */
    private fun isTouchInsideView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val left = viewLocation[0]
        val top = viewLocation[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return !(top > y || bottom < y || x < left || x > right)
    }

    /**
     * A touch anywhere outside a chart clears that chart's selection before normal dispatch, so a
     * highlighted hour or day does not stay selected. Null coordinates become (0,0). Any Throwable
     * returns false, so the event is reported as not consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            val x = ev?.rawX?.toInt() ?: 0
            val y = ev?.rawY?.toInt() ?: 0
            if (!isTouchInsideView(day_weather_view, x, y)) {
                day_weather_view.clearSelection()
            }
            if (!isTouchInsideView(week_weather_view, x, y)) {
                week_weather_view.clearTouch()
            }
            return super.dispatchTouchEvent(ev)
        } catch (throwable: Throwable) {
            return false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops any location request in progress while the screen is not in front; checkPermission
        // starts a new one after resume.
        LocationHelper.stopLocating()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a settings screen cancels the poll. The delayed checkPermission below
        // then picks up any change.
        BaseApp.getHandler().removeCallbacks(checkRunnable)
        if (needsResumeRefresh && AdHelper.isNetworkAvailable()) {
            needsResumeRefresh = false
            initView()
        }
        // Reads the flag after the reload above may have cleared it, so once the network is back
        // the permission check runs during the same resume.
        if (!needsResumeRefresh) {
            lifecycleScope.launch {
                TimeUtils.delay(500L)
                checkPermission(false)
            }
        }
    }

    companion object {

        private val emptyIndex = 0

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_detail_v2
    }

    override fun initBaseSettings() {
    }

    override fun initView() {
        // Online, it hides the empty state and the ad container and loads with cache. Offline, it
        // shows the empty state and leaves the load to onResume.
        if (AdHelper.isNetworkAvailable()) {
            rl_empty.visibility = View.GONE
            val adViewGroup = layout_ad as ViewGroup?
            adViewGroup?.visibility = View.GONE
            requestWeather(true)
        } else {
            needsResumeRefresh = true
            rl_empty.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        action_back.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                onBackPressed()
            }
        }
        action_back_empty.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                onBackPressed()
            }
        }
        tv_relocation.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                checkPermission(true)
            }
        }
        ic_notify_setting.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                Intent(this@WeatherDetailActivity, NotificationSettingActivity::class.java).apply {
                    putExtra("key_type", 3)
                    startActivity(this)
                }
            }
        }
        // State 2 makes CheckRunnable poll network availability and log Wifi_Switch_Opened once
        // the network is back.
        tv_check_now.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                locationState = 2
                val intent = Intent("android.settings.WIFI_SETTINGS")
                startActivity(intent)
                BaseApp.getHandler().postDelayed(checkRunnable, 1000L)
            }
        }
        ll_location.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.color_66CCFF)
        initStatusBar()
        applyTransparentStatusBar(this)
        EventStatistics.logEvent2("sum_weather_use")
        tv_location.text = LocationHelper.getLastCity()
        tv_cur_temp_unit.text = TemperatureFormatter.getTemperatureUnit(this)
        tv_next_title.text = getString(R.string.Outlook_Hometop_Nextdays, 5)
        // Pull-to-refresh skips the cache and goes straight to the network.
        sr_layout.setOnRefreshListener {
            requestWeather(false)
        }
    }

    /**
     * Polls the condition selected by locationState, and the default branch checks the location
     * switch. On success it stops polling, logs the event, hides the prompt and posts
     * RestartRunnable after 300 ms. Otherwise it checks again in 1000 ms, and it stops once the
     * activity is finishing or destroyed.
     */
    inner class CheckRunnable : Runnable {
        override fun run() {
            if (isFinishing || isDestroyed) {
                BaseApp.getHandler().removeCallbacks(this)
                return
            }

            val hasPermission = when (locationState) {
                0 -> PermissionsHelper.isLocationEnabled(this@WeatherDetailActivity)
                1 -> isFineLocationAllowed()
                2 -> AdHelper.isNetworkAvailable()
                else -> PermissionsHelper.isLocationEnabled(this@WeatherDetailActivity)
            }

            if (hasPermission) {
                BaseApp.getHandler().removeCallbacks(this)
                when (locationState) {
                    0 -> EventStatistics.logEvent2("GPS_Permission_Opened")
                    1 -> EventStatistics.logEvent2("Location_Permission_Opened")
                    2 -> EventStatistics.logEvent2("Wifi_Switch_Opened")
                }
                tv_relocation.visibility = View.GONE
                val restartRunnable = RestartRunnable()
                BaseApp.postDelayedOnMain(restartRunnable, 300)
            } else {
                BaseApp.getHandler().postDelayed(this, 1000)
            }
        }

        /**
         * Brings this activity back while the user is still in settings. It is started from the
         * application context, which needs NEW_TASK, and SINGLE_TOP with CLEAR_TOP target the
         * running instance. The pending poll is removed first so the checks stop.
         */
        private inner class RestartRunnable : Runnable {
            override fun run() {
                BaseApp.getHandler().removeCallbacks(checkRunnable)
                if (isFinishing || isDestroyed) {
                    return
                }
                try {
                    val intent = Intent(this@WeatherDetailActivity, WeatherDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    BaseApp.getInstance().application.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
