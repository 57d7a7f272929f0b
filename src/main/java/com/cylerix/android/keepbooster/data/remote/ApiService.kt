/*
 * Declares the Retrofit endpoints the app calls; each returns an RxJava Observable except
 * getSnidCall, which returns a Call so it can be executed synchronously. POST calls take a
 * prebuilt okhttp RequestBody, and the library GET calls send version numbers as query parameters.
 * Many responses are wrapped in ResponseModel with a typed data field. The push, subscription,
 * battery-save, competition and social app calls instead return their own model types directly.
 */
package com.cylerix.android.keepbooster.data.remote

import com.android.skyunion.statistics.model.ReportBlackListModel
import com.android.skyunion.statistics.model.UpEventBlackListConfig
import com.android.skyunion.statistics.model.WhiteListModel
import com.cylerix.android.keepbooster.data.model.LanguageRespModel
import com.cylerix.android.keepbooster.data.model.weather.WeatherDetailRsp
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbageData
import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteListModelData
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.data.net.model.ConfigByCountry
import com.cylerix.android.keepbooster.data.net.model.ConfigHashModel
import com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel
import com.cylerix.android.keepbooster.data.net.model.LuckyItem
import com.cylerix.android.keepbooster.data.net.model.PushSetTokenModel
import com.cylerix.android.keepbooster.data.net.model.RecoveryUserRightsModel
import com.cylerix.android.keepbooster.data.net.model.SocialAppListModel
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemsModel
import com.cylerix.android.keepbooster.data.net.model.UserLevelModel
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.net.model.ResponseModel

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

   /**
    * Paths without a leading slash, like this one, resolve against the base URL's path. Paths that
    * start with a slash resolve from the host root and drop that path, and both forms appear in
    * this interface.
    */
   @POST("feedback/submit")
   fun submitFeedback(@Body params: RequestBody?): Observable<ResponseModel<Any>>

   /**
    * Same endpoint as getSnidCall below. This form is asynchronous, while that one returns a Call
    * for blocking execute().
    */
   @POST("device/getsnid")
   fun getSnid(@Body body: RequestBody?): Observable<ResponseModel<UserModel>>

   @POST("/report/recordWifiInfo")
   fun reportWifiInfo(@Body requestBody: RequestBody?): Observable<ResponseModel<Any>> // 上报上传wifi信息

   /**
    * Like the other fire-and-forget reports here, the data type is Any, so callers only look at
    * the wrapper fields of ResponseModel.
    */
   @POST("device/run")
   fun reportDeviceRun(@Body requestBody: RequestBody?): Observable<ResponseModel<Any>>

   @POST("sys/update")
   fun checkVersion(@Body body: RequestBody?): Observable<ResponseModel<VersionModel>>

   /**
    * Unlike most calls, the result is PushSetTokenModel itself rather than a ResponseModel
    * wrapper.
    */
   @POST("push/setToken")
   fun setPushToken(@Body body: RequestBody?): Observable<PushSetTokenModel>
   // 不带rx样式的调用方式
   @POST("device/getsnid")
   fun getSnidCall(@Body body: RequestBody?): Call<ResponseModel<UserModel>>

   /**
    * The three subscription calls each post a body and get their own model type back unwrapped.
    */
   @POST("/subscription/allItems")
   fun getSubscriptionItems(@Body body: RequestBody?): Observable<SubscriptionAllItemsModel>

   @POST("/subscription/googlePayVerifyReceipt")
   fun verifyGooglePayReceipt(@Body body: RequestBody?): Observable<GooglePayVerifyReceiptModel>

   @POST("/subscription/recoveryUserRights")
   fun recoverUserRights(@Body body: RequestBody?): Observable<RecoveryUserRightsModel>

   /**
    * The battery-save lists take no version parameter, so each call asks for the full list.
    */
   @GET("/library/all/battery_save_blacklist")
   fun getBatterySaveBlacklist(): Observable<BatterySaveListModel>
   @GET("/library/all/battery_save_whitelist")
   fun getBatterySaveWhitelist(): Observable<BatterySaveListModel>

   /**
    * The version argument becomes the version query parameter, for example
    * /library/complex/updateall/specialclear_garbage?version=12.
    */
   @GET("/library/complex/updateall/specialclear_garbage")
   fun getSpecialClearGarbage(@Query("version") version: Long): Observable<ResponseModel<AggregationGarbage>>

   /**
    * These two take models from the statistics package, so changes to those classes affect parsing
    * here.
    */
   @GET("/library/updateall/event_blacklist")
   fun getEventBlacklist( @Query("version") version: Long): Observable<ResponseModel<ReportBlackListModel>>
   @GET("/library/updateall/afevent_whitelist")
   fun getAfEventWhitelist(@Query("version") version: Long): Observable<ResponseModel<WhiteListModel>>
   @GET("/library/complex/updateall/behavior_blacklist")
   fun getBehaviorBlacklist(@Query("version") version: Long): Observable<ResponseModel<UpEventBlackListConfig>>

   @GET("/library/all/competition_list")
   fun getCompetitionList(): Observable<CompetitionListModel>

   /**
    * If hash is null, Retrofit leaves the hash parameter out of the URL instead of sending an
    * empty value.
    */
   @GET("/i18nText/getByHash")
   fun getI18nText(@Query("hash") hash: String?): Observable<ResponseModel<LanguageRespModel>> //  获取多语言文案
   @GET("/app/config/getByHash")
   fun getConfigByHash(@Query("hash") hash: String?): Observable<ResponseModel<ConfigHashModel>>//  统一获取app配置信息
   @POST("/app/config_by_country")
   fun getConfigByCountry(@Body body: RequestBody?): Observable<ResponseModel<ConfigByCountry>>

   /**
    * One request carries two independent version numbers, for example garbage=3 and ads_garbage=5,
    * and the data comes back combined in AggregationGarbageData.
    */
   @GET("/library/aggregation/garbages")
   fun getAggregationGarbages(
      @Query("garbage") garbage: Long,
      @Query("ads_garbage") adsGarbage: Long
   ): Observable<ResponseModel<AggregationGarbageData>>

   @POST("/user/getUserLevel")
   fun getUserLevel(@Body body: RequestBody?): Observable<ResponseModel<UserLevelModel>>

   /**
    * Four separate whitelist versions are sent in one query string, and their order here does not
    * matter because each has its own name.
    */
   @GET("/library/aggregation/whitelist")
   fun getAggregationWhitelist(
      @Query("garbage_package_whitelist") garbagePackageWhitelist: Long,
      @Query("garbage_whitelist") garbageWhitelist: Long,
      @Query("ads_garbage_package_whitelist") adsGarbagePackageWhitelist: Long,
      @Query("ads_garbage_whitelist") adsGarbageWhitelist: Long,
   ): Observable<ResponseModel<AggregationWhiteListModelData>> // 获取白名单信息

   @POST("/library_by_country/socialapplist")
   fun getSocialAppList(@Body body: RequestBody?): Observable<SocialAppListModel>// 社交软件list

   /**
    * Unlike most POST calls here, the body type is non-null, so callers must always build one.
    */
   @POST("/weather/detail")
   fun getWeatherDetail(@Body body: RequestBody): Observable<ResponseModel<WeatherDetailRsp>> // 获取天气数据

   /**
    * The data field of the response is a LuckyItem holding the date and article.
    */
   @POST("/horoscope/daily")
   fun getDailyHoroscope(
      @Body body: RequestBody
   ): Observable<ResponseModel<LuckyItem>>
}
