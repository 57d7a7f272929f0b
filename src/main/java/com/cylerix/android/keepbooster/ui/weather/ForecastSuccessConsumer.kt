/*
 * Routes a forecast response: a usable one goes to WeatherHelper.cacheForecast with both
 * callbacks, anything else is logged and reported as -1.
 */
package com.cylerix.android.keepbooster.ui.weather

import app.device.info.LogUtils
import com.cylerix.android.keepbooster.data.model.weather.WeatherDetailRsp
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo
import com.pelrivik.android.base.net.model.ResponseModel
import io.reactivex.functions.Consumer

class ForecastSuccessConsumer(
    private val detailCallback: (
        needRefresh: Boolean,
        weather: WeatherInfo?,
        todayList: List<WeatherInfo>,
        nextList: List<WeatherInfo>
    ) -> Unit, private val errorCallback: (Int) -> Unit
) : Consumer<ResponseModel<WeatherDetailRsp>> {
    override fun accept(t: ResponseModel<WeatherDetailRsp>) {
        // Code 0 with null data still counts as failure, so detailCallback is skipped; on the
        // success path cacheForecast itself ends by calling errorCallback(0).
        if (t.code == 0 && t.data != null) {
            WeatherHelper.cacheForecast(t.data!!, detailCallback, errorCallback)
        } else {
            LogUtils.logErrorTagged("WeatherHelper", "getWeatherForcastFromNet Fail code != 0")
            errorCallback(-1)
        }
    }

}
