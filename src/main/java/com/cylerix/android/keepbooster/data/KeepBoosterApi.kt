/*
 * Turns app requests into ApiService calls through one shared client from getInstance. Each method
 * forwards to exactly one service call. Body-style requests first pass their argument, or an empty
 * string for parameterless ones, through BaseApi's getBody. List and config fetches pass
 * timestamps, hashes or type strings straight through as parameters. Results go back as the
 * service's Observable, or a Retrofit Call for getUserInfo, so subscribing, threading and error
 * handling stay with the caller; getUserLevel alone catches exceptions and can return null.
 */
package com.cylerix.android.keepbooster.data

import com.android.skyunion.statistics.model.ReportBlackListModel
import com.android.skyunion.statistics.model.UpEventBlackListConfig
import com.android.skyunion.statistics.model.WhiteListModel
import com.cylerix.android.keepbooster.data.model.GooglePayVerifyReceiptModel
import com.cylerix.android.keepbooster.data.model.LanguageRespModel
import com.cylerix.android.keepbooster.data.model.RecoveryUserRightsRequestModel
import com.cylerix.android.keepbooster.data.model.SetTokenModel
import com.cylerix.android.keepbooster.data.model.weather.WeatherDetailRsp
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData
import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteListModelData
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.data.net.model.ConfigByCountry
import com.cylerix.android.keepbooster.data.net.model.ConfigHashModel
import com.cylerix.android.keepbooster.data.net.model.FeedbackModel
import com.cylerix.android.keepbooster.data.net.model.LuckyItem
import com.cylerix.android.keepbooster.data.net.model.PushSetTokenModel
import com.cylerix.android.keepbooster.data.net.model.RecoveryUserRightsModel
import com.cylerix.android.keepbooster.data.net.model.SocialAppListModel
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemsModel
import com.cylerix.android.keepbooster.data.net.model.UserLevelModel
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.data.remote.ApiService
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.api.BaseApi
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.net.model.ResponseModel

import java.text.SimpleDateFormat
import java.util.HashMap

import io.reactivex.Observable
import retrofit2.Call

/**
 * 接口
 */
class KeepBoosterApi : BaseApi(BaseApp.getInstance().context, URL) {

    /**
     * Built once per KeepBoosterApi instance, so every caller going through getInstance shares
     * this one service.
     */
    private val service: ApiService = RetrofitFactory.create(ApiService::class.java)

    private object SingletonHolder {
        val INSTANCE: KeepBoosterApi = KeepBoosterApi()
    }

    companion object {
        /**
         * Given to the BaseApi constructor in the class header; as a companion const it exists
         * before any instance does.
         */
        internal const val URL: String = "https://api.service.example/"

        /**
         * The JVM initializes SingletonHolder on its first use here, so the instance is created
         * once and lazily without explicit locking; JvmStatic lets Java callers use
         * KeepBoosterApi.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): KeepBoosterApi {
            return SingletonHolder.INSTANCE
        }
    }

    fun getVersion(): Observable<ResponseModel<VersionModel>> {
        return service.checkVersion(getBody(""))
    }

    fun getConfigByCountry(): Observable<ResponseModel<ConfigByCountry>> {
        return service.getConfigByCountry(getBody(""))
    }

    /**
     * hash is forwarded as is, null included, without going through getBody.
     */
    fun getConfigHash(hash: String?): Observable<ResponseModel<ConfigHashModel>> {
        return service.getConfigByHash(hash)
    }

    fun getWhiteList(timestamp: Long): Observable<ResponseModel<WhiteListModel>> {
        return service.getAfEventWhitelist(timestamp)
    }

    /**
     * Calls the blacklist endpoint, while getBatterySaveListSecondary calls the whitelist one;
     * neither result is wrapped in ResponseModel.
     */
    fun getBatterySaveList(): Observable<BatterySaveListModel> {
        return service.getBatterySaveBlacklist()
    }

    fun getBatterySaveListSecondary(): Observable<BatterySaveListModel> {
        return service.getBatterySaveWhitelist()
    }

    fun getReportBlackList(timestamp: Long): Observable<ResponseModel<ReportBlackListModel>> {
        return service.getEventBlacklist(timestamp)
    }

    fun getUpEventBlackList(timestamp: Long): Observable<ResponseModel<UpEventBlackListConfig>> {
        return service.getBehaviorBlacklist(timestamp)
    }

    fun getStatus(): Observable<ResponseModel<Any>> {
        return service.reportDeviceRun(getBody(""))
    }

    /**
     * Overrides BaseApi's getLanguage, so any call to it on this client reaches getI18nText with
     * type unchanged.
     */
    override fun getLanguage(type: String?): Observable<ResponseModel<LanguageRespModel>> {
        return service.getI18nText(type)
    }

    fun getAggregationGarbageData(
        timestamp: Long,
        timestampListSize: Long
    ): Observable<ResponseModel<AggregationGarbageData>> {
        return service.getAggregationGarbages(timestamp, timestampListSize)
    }

    fun feedback(feedback: FeedbackModel?): Observable<ResponseModel<Any>> {
        return service.submitFeedback(getBody(feedback))
    }

    fun getAggregationGarbage(timestamp: Long): Observable<ResponseModel<AggregationGarbage>> {
        return service.getSpecialClearGarbage(timestamp)
    }

    /**
     * All four arguments are Long and forwarded by position, so swapping two still compiles but
     * sends a different request.
     */
    fun getAggregationWhiteList(
        whiteList: Long,
        hiddenWhiteList: Long,
        protectedRunningApps: Long,
        protectedRunningTimestamp: Long
    ): Observable<ResponseModel<AggregationWhiteListModelData>> {
        return service.getAggregationWhitelist(
            whiteList,
            hiddenWhiteList,
            protectedRunningApps,
            protectedRunningTimestamp
        )
    }

    fun getSocialAppList(): Observable<SocialAppListModel> {
        return service.getSocialAppList(getBody(""))
    }

    /**
     * Sends the current day as a "date" entry in yyyy-MM-dd form. SimpleDateFormat uses the
     * default locale and time zone, so the day sent follows the device's zone. A new formatter is
     * made on each call, so no instance is shared between threads.
     */
    fun getLuckyItem(): Observable<ResponseModel<LuckyItem>> {
        val bodyMap = HashMap<String, String>()
        val data = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        bodyMap["date"] = data
        val body = getBody(bodyMap)
        return service.getDailyHoroscope(body)
    }

    /**
     * Both branches pass pars itself to getBody, so null and non-null arguments end in the same
     * service call.
     */
    fun getWeatherDetail(pars: Any?): Observable<ResponseModel<WeatherDetailRsp>> {
        val result = if (pars == null) {
            service.getWeatherDetail(getBody(null))
        } else {
            service.getWeatherDetail(getBody(pars))
        }
        return result
    }

    /**
     * Returns a Retrofit Call for the same request as getUserProfile; the caller must execute or
     * enqueue it instead of subscribing.
     */
    fun getUserInfo(): Call<ResponseModel<UserModel>> {
        return service.getSnidCall(getBody(""))
    }

    fun getUserProfile(): Observable<ResponseModel<UserModel>> {
        return service.getSnid(getBody(""))
    }

    fun getCompetitionList(): Observable<CompetitionListModel> {
        return service.getCompetitionList()
    }

    fun getSubscriptionAllItems(): Observable<SubscriptionAllItemsModel> {
        return service.getSubscriptionItems(getBody(""))
    }

    /**
     * Any exception while building the body or request is printed and turned into a null result,
     * so callers must handle null.
     */
    fun getUserLevel(): Observable<ResponseModel<UserLevelModel>>? {
        var result: Observable<ResponseModel<UserLevelModel>>? = null
        try {
            result = service.getUserLevel(getBody(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun recoveryUserRights(googlePlayGiftInfo: RecoveryUserRightsRequestModel?): Observable<RecoveryUserRightsModel> {
        return service.recoverUserRights(getBody(googlePlayGiftInfo))
    }

    fun setPushToken(setTokenModel: SetTokenModel?): Observable<PushSetTokenModel> {
        return service.setPushToken(getBody(setTokenModel))
    }

    /**
     * The parameter is the data.model GooglePayVerifyReceiptModel, while the result uses the
     * net.model class of the same simple name, hence the fully qualified return type.
     */
    fun googlePayVerifyReceipt(googlePayInfoModel: GooglePayVerifyReceiptModel?): Observable<com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel> {
        return service.verifyGooglePayReceipt(getBody(googlePayInfoModel))
    }

    fun recordWifiInfo(data: Any?): Observable<ResponseModel<Any>> {
        return service.reportWifiInfo(getBody(data))
    }
}
