/*
 * Turns a weather detail response into preference-cached data and display lists, and rebuilds
 * those lists from the cache. cacheForecast stores the city name, timezone offset, and the new and
 * previous current weather as JSON. It trims the today list and the next list, saves them through
 * saveList and passes them to a callback. getCachedCurrentWeather and loadCachedForecast read back
 * the same keys, restoring each entry's timezone info from the stored offset. requestWeatherNow
 * loads the cache first, then fetches on the io scheduler, delivers on the main thread, and falls
 * back to the cached data when the request fails.
 */
package com.cylerix.android.keepbooster.ui.weather

import android.annotation.SuppressLint
import android.text.TextUtils
import app.device.info.LogUtils
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.model.weather.WeatherDetailRsp
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.cylerix.android.keepbooster.data.model.weather.WeatherLocation
import com.cylerix.android.keepbooster.ui.weather.cache.saveList
import com.google.gson.reflect.TypeToken
import com.syvitia.libs.statistics.GsonHolder
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object WeatherHelper {
    /**
     * errorCallback(0) is called on every path, even when detail is null, while detailCallback
     * runs only when detail.current is non-null.
     */
    @SuppressLint("CheckResult")
    fun cacheForecast(
        rsp: WeatherDetailRsp,
        detailCallback: (
            needRefresh: Boolean,
            weather: WeatherInfo?,
            todayList: List<WeatherInfo>,
            nextList: List<WeatherInfo>
        ) -> Unit,
        errorCallback: (Int) -> Unit
    ) {
        val detail = rsp.detail
        val todayList = ArrayList<WeatherInfo>()
        val nextList = ArrayList<WeatherInfo>()
        rsp.location?.let {
            // The city name is stored even when the response carries no detail.
            PreferenceHelper.getInstance().putString("KEY_LAST_LOCATION_CITY", it.name)
        }
        if (detail != null) {
            val successMessage = "getWeatherForcastFromNet Suc $detail"
            PreferenceHelper.getInstance()
                .putInt("KEY_WEATHER_CURRENT_TIMEZONE_OFFSET", detail.timezone)
            // Must be read before the new current overwrites KEY_CACHE_WEATHER_CURRENT, otherwise
            // last and current would hold the same data; its timezone info already uses the new
            // offset written just above.
            val lastWeatherInfo =
                getCachedCurrentWeather() // 缓存的旧的 weather
            val newWeatherInfo = detail.current
            newWeatherInfo?.let {
                try {
                    PreferenceHelper.getInstance()
                        .putString("KEY_CACHE_WEATHER_CURRENT", GsonHolder.getGson().toJson(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // With no earlier cache, KEY_CACHE_WEATHER_LAST is left as it was.
            lastWeatherInfo?.let {
                try {
                    PreferenceHelper.getInstance()
                        .putString("KEY_CACHE_WEATHER_LAST", GsonHolder.getGson().toJson(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val tempTodayList = detail.todayList
            detail.let { d ->
                tempTodayList?.let { list ->
                    todayList.clear()
                    // Caps the list at 8, e.g. 24 entries give the first 8 and 3 entries give all
                    // 3; an empty list saves nothing, so earlier cached today entries stay in
                    // place.
                    val endIndex =
                        if (8 > list.size) list.size else 8
                    //今日的8个，不包含current
                    if (endIndex > 0) {
                        todayList.addAll(list.subList(0, endIndex))
                        saveList(
                            "KEY_CACHE_WEATHER_TODAY",
                            todayList
                        )
                    }
                }
            }

            val tempNextList = detail.nextList
            detail.let { d ->
                tempNextList?.let { list ->
                    nextList.clear()
                    // With current present the list is current plus up to 4, e.g. 10 entries give
                    // 5 items; if the list is empty, nextList holds current alone but nothing is
                    // saved.
                    d.current?.let {
                        nextList.add(it)
                        //若有current,则明天的4个
                        val endIndex1 =
                            if (4 > list.size) list.size else 4
                        if (endIndex1 > 0) {
                            nextList.addAll(list.subList(0, endIndex1))
                            saveList(
                                "KEY_CACHE_WEATHER_NEXT",
                                nextList
                            )
                        }
                    } ?: kotlin.run {
                        //若无current,则明天的5个
                        val endIndex =
                            if (5 > list.size) list.size else 5
                        // Without current, up to 5 entries are taken, e.g. 2 entries give 2.
                        if (endIndex > 0) {
                            nextList.addAll(list.subList(0, endIndex))
                            saveList(
                                "KEY_CACHE_WEATHER_NEXT",
                                nextList
                            )
                        }
                    }
                }
            }


            // Entries are given the response's timezone offset, matching what loadCachedForecast
            // applies from the stored offset.
            todayList.forEach { t ->
                t.setInfo(detail.timezone)
            }
            nextList.forEach { t ->
                t.setInfo(detail.timezone)
            }
            detail.current?.let {
                detailCallback(
                    true,
                    it,
                    todayList, nextList
                )
            }
        }
        // Called after any detail handling, as the final step.
        errorCallback(0)
    }

    /**
     * Parse failures are caught and printed, returning null; a non-null result gets the stored
     * timezone offset applied before it is returned.
     */
    fun getCachedCurrentWeather(): WeatherInfo? {
        var cache: WeatherInfo? = null
        try {
            val weatherStr =
                PreferenceHelper.getInstance().getString("KEY_CACHE_WEATHER_CURRENT", "")
            cache = GsonHolder.getGson().fromJson(weatherStr, WeatherInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cache?.setInfo(PreferenceHelper.getInstance().getInt("KEY_WEATHER_CURRENT_TIMEZONE_OFFSET"))
        return cache
    }


    fun getTimezoneOffset(): Int {
        return PreferenceHelper.getInstance().getInt("KEY_WEATHER_CURRENT_TIMEZONE_OFFSET")
    }

    /**
     * Appends to the caller's lists rather than replacing them; each section is read as a count
     * key followed by indexed entries under the same prefixes passed to saveList.
     */
    fun loadCachedForecast(
        todayList: ArrayList<WeatherInfo>,
        nextList: ArrayList<WeatherInfo>
    ) {
        val todayTemp = ArrayList<WeatherInfo>()

        try {
            val num =
                PreferenceHelper.getInstance().getInt("KEY_CACHE_WEATHER_TODAY_array_index")
            for (i in 0 until num) {
                val todayInfoJson = PreferenceHelper.getInstance()
                    .getString("KEY_CACHE_WEATHER_TODAY" + i, "")
                // Blank entries are skipped, so the result can be shorter than the stored count.
                if (!TextUtils.isEmpty(todayInfoJson)) {
                    val todayInfo = GsonHolder.getGson()
                        .fromJson<WeatherInfo>(todayInfoJson, WeatherTodayType().type)
                    todayTemp.add(todayInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Added after the try, so entries parsed before an exception are kept and only the rest of
        // that section is lost.
        todayList.addAll(todayTemp)
        val nextTemp = ArrayList<WeatherInfo>()

        try {
            val num = PreferenceHelper.getInstance().getInt("KEY_CACHE_WEATHER_NEXT_array_index")
            for (i in 0 until num) {
                val nextInfoJson =
                    PreferenceHelper.getInstance().getString("KEY_CACHE_WEATHER_NEXT" + i, "")
                if (!TextUtils.isEmpty(nextInfoJson)) {
                    val nextInfo = GsonHolder.getGson()
                        .fromJson<WeatherInfo>(nextInfoJson, WeatherNextType().type)
                    nextTemp.add(nextInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Same rule as the today section: entries read before a failure are kept.
        nextList.addAll(nextTemp)
        // One stored offset is applied to every loaded entry, the same value
        // getCachedCurrentWeather uses.
        val timezoneOffset =getTimezoneOffset()

        todayList.forEach {
            it.setInfo(timezoneOffset)
        }
        nextList.forEach {
            it.setInfo(timezoneOffset)
        }
    }

    /**
     * Anonymous TypeToken subclasses capture WeatherInfo as the Gson target type; the two classes
     * are interchangeable.
     */
    private class WeatherTodayType : TypeToken<WeatherInfo>() {

    }

    private class WeatherNextType : TypeToken<WeatherInfo>() {

    }

    /**
     * The cached forecast lists are loaded only when a cached current weather exists, so without
     * one they stay empty.
     */
    fun requestWeatherNow(
        onUpdate: (
            needRefresh: Boolean,
            weather: WeatherInfo?,
            todayList: List<WeatherInfo>,
            nextList: List<WeatherInfo>
        ) -> Unit
    ) {

        var info = WeatherHelper.getCachedCurrentWeather()
        val todayList = ArrayList<WeatherInfo>()
        val nextList = ArrayList<WeatherInfo>()
        if (info != null) {
            WeatherHelper.loadCachedForecast(todayList, nextList)
        }
        val lastLocation = LocationHelper.getLastLocation()
        // A latitude or longitude below -999.0 means no usable location, and null is passed to
        // getWeatherDetail.
        val location = if (lastLocation.first < -999.0
            || lastLocation.second < -999.0
        ) null else {
            WeatherLocation(
                "", lastLocation.first,
                lastLocation.second
            )
        }
        // Exceptions thrown while building or subscribing are caught and dropped here; stream
        // errors reach the second lambda instead.
        try {
            KeepBoosterApi.getInstance().getWeatherDetail(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success cacheForecast gets an empty error callback, so its final 0 report
                    // is discarded.
                    if (it.code == 0 && it.data != null) {
                        cacheForecast(it.data!!, onUpdate, { })
                    } else {
                        LogUtils.logErrorTagged("WeatherHelper", "getWeatherForcastFromNet Fail code != 0")
                        // Falls back to the cached snapshot; with nothing cached, onUpdate is not
                        // called at all.
                        info?.let { i ->
                            onUpdate(true, i, todayList, nextList)
                        }
                    }
                }, {
                    LogUtils.logErrorTagged("WeatherHelper", "getWeatherForcastFromNet Fail $it")
                    // Same fallback for a stream error: cached data if present, otherwise silence.
                    info?.let { i ->
                        onUpdate(true, i, todayList, nextList)
                    }
                })
        } catch (e: Throwable) {

        }


    }

}
