/*
 * Decides whether an ad slot should be skipped and records the reason through EventStatistics, and
 * also holds small reporting helpers. shouldSkipAd runs its checks in a fixed order: VIP status,
 * network, the remote per-slot switch, then the show cooldown. It returns at the first check that
 * skips. The cooldown reads the ad_show_time preference, which InterstitialAdListener2.onAdShown
 * writes on every interstitial shown, so both places must use the same key. The adShowing flag is
 * only set and read through setAdShowing and isAdShowing.
 */
package com.android.pelrivik.ad

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.RemoteConfigUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.NetworkUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.HashMap

/**
 * 处理广告统计需求的类
 * 1. 判断是否应该跳过展示广告
 * 2. 判断广告展示cd
 */
object AdHelper {
    private var adShowing: Boolean = false
    private val adMap = HashMap<String, Any>()
    private val adShowTimes: HashMap<String, Int> = hashMapOf<String, Int>()

    @JvmStatic
    fun isAdShowing(): Boolean = adShowing

    /**
     * @param showId 广告展示事件名称
     * @param adId 广告位ID
     * @param isCheckCd 是否需要判断cd
     * @return true为不展示广告，false为展示广告
     *
     * 若要跳过广告，则需上报广告跳过原因
     * Sum_OpenScreen_Skip 开屏广告跳过，广告位ID + 跳过原因
     * Sum_InterstitialAd_Skip 插屏广告跳过，广告位ID + 跳过原因
     * Sum_ComplexAd_Skip 广告跳过，广告位ID + 跳过原因
     */
    @JvmStatic
    fun shouldSkipAd(showId: String?, adId: String?, isCheckCd: Boolean): Boolean {
        // The cached VIP state is used only when it is non-null and isThrottledWall5s returns
        // true. Otherwise a user with memberlevel above 0 counts as VIP, and a null user model
        // does not.
        val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) DeviceUtils.getCachedVipState() == true else UserManager.getUserModel().let { it != null && it.memberlevel > 0 }
        if (isVip) {
            EventStatistics.onEvent(showId, "ADID=$adId;SkipType=${if (if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) DeviceUtils.getCachedVipState() == true else UserManager.getUserModel().let { it != null && it.memberlevel > 0 }) "vip" else "other"}")
            return true
        }

        // 是否有网络
        val isNetAvailable = isNetworkAvailable()
        if (!isNetAvailable) { // 无网络
            val cleanProvider = ComponentFactory.getInstance().service
            // Without a network, the ad is skipped only when the component service reports it is
            // not available. When the service is available, the ad may still be shown and only a
            // should-show event is recorded.
            if (!cleanProvider.isAvailable()) {
                // 附带wifi开关与移动网络状态，2表示获取失败
                val context: Context? = BaseApp.getInstance().context
                val networkState = if (context == null) {
                    ""
                } else {
                    val wifiState = try {
                        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        ";wifi=${if (wifiManager.isWifiEnabled) 1 else 0}"
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ";wifi=2"
                    }
                    val mobileState = try {
                        var hasSim = false
                        try {
                            val simState = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
                            // Mobile data is checked only when the SIM is in a known, present
                            // state; otherwise mobile is reported as 0. For example, Wi-Fi on with
                            // a SIM present and mobile data off gives ;wifi=1;mobile=0.
                            hasSim = simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        if (hasSim) ";mobile=${if (NetworkUtils.isMobileDataEnabled()) 1 else 0}" else ";mobile=0"
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ";mobile=2"
                    }
                    wifiState + mobileState
                }
                EventStatistics.onEvent(showId, "ADID=$adId;SkipType=NotNetwork$networkState")
                return true
            }
            // Only the three known skip events have a no-network counterpart. Any other showId
            // records nothing here and falls through to the later checks.
            val shouldShowEvent = when (showId) {
                "Sum_OpenScreen_Skip" -> "Sum_NONETWORK_OpenScreen_Should_Show"
                "Sum_InterstitialAd_Skip" -> "Sum_NONETWORK_InterstitialAd_Should_Show"
                "Sum_ComplexAd_Skip" -> "Sum_NONETWORK_ComplexAd_Should_Show"
                else -> null
            }
            if (shouldShowEvent != null) {
                EventStatistics.onEvent(shouldShowEvent, "ADID=$adId")
            }
        }
        // 判断广告位总开关
        val adPos = RemoteConfigUtils.getAdPositionMode()
        // A config value of exactly 1 for this slot turns it off. A missing config or a missing
        // slot gives false.
        val switch = adPos?.config?.get(adId) == 1
        if (switch) { // 广告位总开关不展示广告
            // The config skip is reported only when the config has a non-empty id and contains
            // this slot, but the ad is skipped either way.
            if (adPos != null && !(adPos.id.isNullOrEmpty() || isVip) && adPos.config?.containsKey(adId) == true) {
                EventStatistics.onEvent(showId, "ADID=$adId;Skip_Type=Config_Skip;Config_Skip_ID=${adPos.id}")
            }
            return true
        }
        // 判断广告展示cd
        if (isCheckCd) {
            val lastShowTime = PreferenceHelper.getInstance().getLong("ad_show_time", -1L)
            if (-1L != lastShowTime) {
                // The cooldown is ad_cd_time seconds, 30 by default, converted to milliseconds.
                // With the default, an ad shown 10,000 ms ago is skipped, because 10,000 is below
                // 30,000. A stored -1 means no show has been recorded, so no cooldown applies.
                val cooldownMillis = PreferenceHelper.getInstance().getInt("ad_cd_time",30) * 1000L

                if (System.currentTimeMillis() - lastShowTime < cooldownMillis) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 判断网络是否可用
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // Starts as true, so a missing context or a failure reading the connectivity service
        // counts as available. Only a missing or unavailable active network gives false.
        var result = true
        BaseApp.getInstance().context?.let {
            try {
                val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                result = cm.activeNetworkInfo?.isAvailable ?: false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * 若要打印的参数是成对出现则使用此方法
     */
    @JvmStatic
    fun reportKeyValues(event: String?, vararg kvs: Any) {
        val builder = StringBuilder()
        var value: String? = null
        // An odd number of arguments prints a stack trace and leaves value null, yet the event is
        // still sent with that null value.
        if (kvs.size % 2 == 1) {
            try {
                throw NullPointerException("kvsToString() 子ID数组不能为奇数 length:${kvs.size} - kvs:${kvs}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Even positions are keys and odd positions are values, so ("a", 1, "b", 2) builds
            // a=1;b=2;.
            for (i in 0..kvs.size - 1) {
                if (i % 2 == 0) {
                    builder.append("${kvs[i]}").append("=")
                } else {
                    builder.append("${kvs[i]}").append(";")
                }
            }
            // Only an empty argument list reaches this point with no trailing separator, which
            // gives the value ;.
            if (!builder.toString().endsWith(";")) builder.append(";")
            value = builder.toString()
        }
        EventStatistics.onEvent(event, value)
    }

    /**
     * @param event 事件名称
     * @param adId 广告位ID
     * @param platId 调用SDK的平台ID
     */
    @JvmStatic
    fun reportPlatformEvent(event: String?, adId: String?, platId: Int?) {
        // A null platform id is passed to getPlatformName as -1.
        EventStatistics.onEvent(event, "ADID=$adId;platform=${com.jalvator.ads.device.AdDataUtil.getPlatformName(platId ?: -1)}")
    }

    @JvmStatic
    fun setAdShowing(isShowing: Boolean) {
        this.adShowing = isShowing
    }

    const val TYPE_DEFAULT = 0

    @JvmStatic
    fun reportFacebookGGActive() {
        // The event is sent only while the flag is false. The flag is set after both the tracked
        // and the logged event are sent, so later calls do nothing.
        if (!PreferenceHelper.getInstance()
                .getBoolean("user_facebook_GGactive", false)
        ) {
            EventStatistics.trackEvent("user_facebook_GGactive")
            EventStatistics.logEvent("user_facebook_GGactive", null)
            PreferenceHelper.getInstance().putBoolean("user_facebook_GGactive", true)
        }
    }
}
