package com.android.pelrivik.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.android.pelrivik.ad.event.AdCloseCommand
import com.android.pelrivik.ad.event.AdClosedEvent
import com.android.pelrivik.ad.event.AdCommandEvent
import com.android.pelrivik.ad.event.AdLoadStatus
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.fenrovio.android.multi.ad.view.show.AdShow
import com.jalvator.ads.adapter.a4g.AdmobAdPlatform
import com.jalvator.ads.adapter.admob.AdMobAdPlatform
import com.jalvator.ads.adapter.facebook.FacebookPlatform
import com.jalvator.ads.adapter.max.MaxAdPlatform
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.appopen.AppOpenAd2
import com.jalvator.ads.core.listener.AdError2
import com.jalvator.ads.init.AdPlatformManager
import com.jalvator.ads.init.ConfigManager
import com.jalvator.ads.interstitial.InterstitialAd2
import com.jalvator.ads.manager.AdManager
import com.jalvator.ads.nativead.NativeAd2
import com.jalvator.ads.optAdApi.ad.OptAd
import com.jalvator.ads.optAdApi.bean.AdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.config.AdAppInfo
import com.jalvator.ads.optAdApi.config.AdRegistry
import com.jalvator.ads.optAdApi.listener.AdListener2
import com.jalvator.ads.optAdApi.listener.AdShowListener
import com.jalvator.ads.runtime.ActivityTracker
import com.jalvator.ads.runtime.tracker.TrackerProvider
import com.jalvator.ads.uac.UacHelper
import com.pelrivik.android.base.EventBus

/**
 * The app's ad facade over the mediation: every interstitial scene of the app is served from one
 * interstitial placement, the open screen from one app-open placement and every ad container
 * (the "_Mix" scenes) from one native placement, whose waterfall may hold banners too. Whether an
 * ad may show at all is AdHelper.shouldSkipAd's call (VIP, network, config switch, cooldown).
 */
object InnovaAdUtil {
    private const val TAG = "InnovaAdUtil"

    /**
     * Mediation placements the app's scenes are served from.
     */
    private const val INTERSTITIAL_PLACEMENT = "interstitial"
    private const val SPLASH_PLACEMENT = "splash"
    private const val NATIVE_PLACEMENT = "native"

    /**
     * The mediation server and its event endpoint; placeholders in the tree's .example style, so
     * without a real server every config request fails and the bundled config below is used.
     */
    private const val AD_SERVER_URL = "https://ads.example/"
    private const val AD_EVENT_URL = "https://ads.example/v4/event"

    /**
     * The bundled mediation config (placements and their waterfalls), read while no config from
     * the server is cached.
     */
    private const val AD_CONFIG_ASSET = "ad_config.json"

    /**
     * Interstitial type as the mediation reports it (AdInfo.adType, AdDismissEvent).
     */
    private const val TYPE_INTERSTITIAL = 2

    /**
     * Lets Java callers reach the object as InnovaAdUtil.instance, next to getInstance(), as with
     * a classic singleton.
     */
    @JvmField
    val instance: InnovaAdUtil = this

    @JvmStatic
    fun getInstance(): InnovaAdUtil = this

    /**
     * Set once by initAdSdk and never cleared. Every load and show checks it first, so calls made
     * before init do nothing.
     */
    private var initialized = false

    /**
     * Each ad is created on first use. The initialized checks keep that after initAdSdk, because
     * isInterstitialLoaded tests the flag before touching the ad.
     */
    private val interstitialAd: InterstitialAd2 by lazy { InterstitialAd2(INTERSTITIAL_PLACEMENT) }
    private val splashAd: AppOpenAd2 by lazy { AppOpenAd2(SPLASH_PLACEMENT) }
    private val nativeAd: NativeAd2 by lazy { NativeAd2(NATIVE_PLACEMENT) }

    /**
     * The app scene whose interstitial is on screen, and its type (1 once shown); null and 0 when
     * none.
     */
    @JvmStatic
    var currentPosition: String? = null
        private set
    /**
     * 1 once the scene's interstitial is shown, 0 when none; set only through setPosition and
     * resetPosition.
     */
    private var positionType = 0

    /**
     * Starts the mediation: the app's tracker, its config and the ad networks it ships. logoRes
     * and skuId are not used by the mediation.
     */
    fun initAdSdk(application: Application, logoRes: Int, skuId: String?, ignoreActivities: List<String>?) {
        // A second call returns here, so the tracker, config and ad networks are set up only once.
        if (initialized) {
            return
        }
        initialized = true
        TrackerProvider.getInstance().tracker = AdAnalyticsReporter(application)
        AdManager.getInstance().setApplication(application)
        val appInfo = AdAppInfo()
        // The server URL and the event endpoint are carried in the appId and appSecret fields.
        appInfo.appId = AD_SERVER_URL
        appInfo.appSecret = AD_EVENT_URL
        appInfo.assetFileName = AD_CONFIG_ASSET
        // -1 when the version code cannot be read.
        appInfo.appVersionCode = appVersionCode(application)
        appInfo.ignoreActivities = ignoreActivities
        appInfo.isForegroundEnable = true
        appInfo.isReportEnabled = true
        // startLiveTask makes the same call later with the application that AdManager keeps.
        ActivityTracker.getInstance().init(application)
        // These are two different classes: a4g.AdmobAdPlatform and admob.AdMobAdPlatform, whose
        // names differ only in letter case.
        val registry = AdRegistry()
            .register(AdMobAdPlatform())
            .register(AdmobAdPlatform())
            .register(MaxAdPlatform())
            .register(FacebookPlatform())
        AdPlatformManager.getInstance().init(application, appInfo, registry)
        AdLog.d(TAG, "mediation started")
    }

    /**
     * Any Throwable gives -1, so a failed lookup never stops initAdSdk.
     */
    private fun appVersionCode(context: Context): Int {
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Throwable) {
            -1
        }
    }

    /**
     * Keeps the mediation following the app's activities, which decide foreground loading and
     * which activity an ad is shown over.
     */
    fun startLiveTask() {
        // Returns while AdManager has no application, which is the case before initAdSdk.
        val context = AdManager.getInstance().application ?: return
        ActivityTracker.getInstance().init(context)
    }

    /**
     * Refreshes the mediation config when it is out of date.
     */
    @JvmStatic
    fun checkConfig() {
        if (!initialized) {
            return
        }
        // The request is keyed on the interstitial placement. With a null listener, its result is
        // not reported here.
        ConfigManager.getInstance().requestControllerData(AdManager.getInstance().context, INTERSTITIAL_PLACEMENT, null)
    }

    // ---------------------------------------------------------------- position

    fun setPosition(scene: String?, type: Int) {
        // Only the scene and type are stored; the caller decides when to clear them through
        // resetPosition.
        currentPosition = scene
        positionType = type
    }

    @JvmStatic
    fun resetPosition() {
        currentPosition = null
        positionType = 0
    }

    fun getPositionType(): Int = positionType

    // ---------------------------------------------------------------- interstitial

    @get:JvmName("interstitialLoaded")
    val isInterstitialLoaded: Boolean
        get() = isInterstitialLoaded()

    /**
     * An ad counts as loaded when the placement holds an AdInfo.
     */
    @JvmStatic
    fun isInterstitialLoaded(): Boolean = initialized && interstitialAd.adInfo != null

    @JvmStatic
    fun preloadInterstitial() {
        if (!initialized) {
            return
        }
        interstitialAd.load(false, InterstitialLoadListener())
    }

    /**
     * The same as preloadInterstitial, under the name some callers use; reload and onResultReady
     * below are the same.
     */
    @JvmStatic
    fun loadInsertAd() = preloadInterstitial()

    @JvmStatic
    fun reload() = preloadInterstitial()

    @JvmStatic
    fun onResultReady() = preloadInterstitial()

    /**
     * The ads every screen may need next: the interstitial, the open-screen ad and the ad for
     * the containers.
     */
    @JvmStatic
    fun preloadAds() {
        if (!initialized) {
            return
        }
        preloadInterstitial()
        splashAd.load(false, SplashLoadListener())
        // No listener here. A container that is waiting registers its own through showNativeAd.
        nativeAd.load(false, null)
    }

    /**
     * Members see no ads, so nothing is loaded for them any more.
     */
    @JvmStatic
    fun stopPreload() {
        if (!initialized) {
            return
        }
        // Only the interstitial is destroyed. The open-screen and native ads keep what they
        // loaded.
        interstitialAd.destroy()
    }

    @JvmStatic
    fun release() {
        stopPreload()
        resetPosition()
    }

    /**
     * Shows the interstitial for the app scene; false when it may not or cannot be shown, in which
     * case the next one is loaded.
     */
    @JvmStatic
    fun showInterstitialAd(context: Context?, scene: String?): Boolean {
        // A context that is not an Activity cannot host the ad, so the call returns false.
        val activity = context as? Activity ?: return false
        if (!initialized || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        // A skipped scene returns before reportEvent, so it is not counted as an ad opportunity.
        if (AdHelper.shouldSkipAd("Sum_InterstitialAd_Skip", scene, true)) {
            return false
        }
        // Reported before the loaded check, so a scene that wanted an ad but found none loaded
        // still counts.
        interstitialAd.reportEvent(scene)
        // When nothing is loaded, a load starts and the caller goes on without an ad.
        if (!isInterstitialLoaded()) {
            preloadInterstitial()
            return false
        }
        // The flag is set before show. A null result resets it at once, and the show listener
        // resets it on close or failure.
        AdHelper.setAdShowing(true)
        val shown = interstitialAd.show(activity, scene, false, InterstitialShowListener(scene)) != null
        if (!shown) {
            AdHelper.setAdShowing(false)
        }
        // The next interstitial is loaded whether or not this one showed.
        preloadInterstitial()
        return shown
    }

    @JvmStatic
    fun showInterstitial(context: Context?, scene: String?): Boolean = showInterstitialAd(context, scene)

    @JvmStatic
    fun showInsertAd(context: Context?, scene: String?): Boolean = showInterstitialAd(context, scene)

    @JvmStatic
    fun trackUserEarn(util: InnovaAdUtil, adInfo: AdInfo) {
        // Revenue is passed by ad type and eCPM.
        UacHelper.trackAdRevenue(adInfo.adType, adInfo.ecpm)
    }

    // ---------------------------------------------------------------- open screen

    fun isSplashLoaded(): Boolean = initialized && splashAd.adInfo != null

    /**
     * The last open-screen load has finished.
     */
    fun isSplashReady(): Boolean = initialized && splashAd.isReady

    fun loadSplashAd(application: Application?, forceLoad: Boolean) {
        if (!initialized) {
            return
        }
        splashAd.load(forceLoad, SplashLoadListener())
    }

    /**
     * Loads the open-screen ad again, so it is ready when the user comes back through from.
     */
    fun reloadSplashAd(from: String?) {
        AdLog.d(TAG, "reload splash from $from")
        // Forced, unlike preloadAds, which passes false.
        loadSplashAd(null, true)
    }

    /**
     * Whether the open-screen ad may be shown in this scene; the position config is read by
     * AdHelper itself.
     */
    fun isAdEnabled(position: Any?, scene: String?): Boolean {
        return !AdHelper.shouldSkipAd("Sum_OpenScreen_Skip", scene, false)
    }

    fun showSplashAd(activity: Activity?, scene: String?): Boolean {
        // Unlike showInterstitialAd, this makes no AdHelper.shouldSkipAd check; isAdEnabled is
        // that check for the open screen.
        if (activity == null || !initialized || !isSplashLoaded()) {
            return false
        }
        splashAd.reportEvent(scene)
        AdHelper.setAdShowing(true)
        // True only means show was called. A failure arrives later in
        // SplashShowListener.onShowFailed.
        splashAd.show(activity, scene, SplashShowListener())
        return true
    }

    // ---------------------------------------------------------------- native

    /**
     * Puts the container's ad (a native ad or a banner, as the native placement's waterfall gives)
     * into layout, at once when one is cached, else once one loads; then layout, container and
     * divider are made visible and onLoaded is called. Null when no ad may show here; the returned
     * holder destroys the ad when the page is done with it.
     */
    fun showNativeAd(layout: ViewGroup?, container: CommonAdContainerView?, scene: String?, divider: View?,
                     onClose: (() -> Unit)?, onLoaded: () -> Unit): AdShow? {
        if (!initialized || layout == null) {
            return null
        }
        // Returns before reportEvent, so a skipped container is not counted.
        if (AdHelper.shouldSkipAd("Sum_ComplexAd_Skip", scene, false)) {
            return null
        }
        nativeAd.reportEvent(scene)
        val holder = ContainerAd(layout, container, scene, divider, onClose, onLoaded)
        // A cached ad shows at once. Otherwise the holder becomes the load listener and shows the
        // ad when it arrives.
        if (nativeAd.isLoaded()) {
            holder.show()
        } else {
            nativeAd.load(false, holder)
        }
        return holder
    }

    // ---------------------------------------------------------------- listeners

    private class InterstitialLoadListener : AdListener2 {
        override fun onLoadResult(status: OptStatus?, adInfo: AdInfo?, error: AdError2?) {
            // 2 for a successful load, 0 for any other status.
            EventBus.getInstance().post(AdLoadStatus(if (status == OptStatus.STATUS_SUCCESS) 2 else 0, INTERSTITIAL_PLACEMENT))
        }

        override fun onComplete() {
        }

        override fun onAdLoaded(adInfo: AdInfo?) {
        }
    }

    /**
     * The app's bookkeeping (InterstitialAdListener2) plus the events the screens wait on.
     */
    private class InterstitialShowListener(private val scene: String?) : AdShowListener {
        private val delegate = InterstitialAdListener2()

        override fun onAdClicked(adInfo: AdInfo?) {
            delegate.onAdClicked(adInfo)
        }

        override fun onAdProgress(adInfo: AdInfo?, progress: Int) {
            delegate.onAdProgress(adInfo, progress)
        }

        override fun onShowFailed(adInfo: AdInfo?, error: AdError2?) {
            // When the mediation gives no AdInfo, one is built that carries the scene, so the
            // bookkeeping still knows where the failure was.
            delegate.onShowFailed(adInfo ?: AdInfo().also { it.setScene(scene) }, error)
            AdHelper.setAdShowing(false)
            // Both events carry false, so the screens can tell a failed show from a real close.
            EventBus.getInstance().post(AdClosedEvent(false))
            EventBus.getInstance().post(AdCloseCommand(false))
        }

        override fun onAdClosed(adInfo: AdInfo?) {
            delegate.onAdClosed(adInfo)
            AdHelper.setAdShowing(false)
            EventBus.getInstance().post(AdClosedEvent(true))
            EventBus.getInstance().post(AdCloseCommand(true))
        }

        override fun onAdShown(adInfo: AdInfo?) {
            delegate.onAdShown(adInfo)
        }
    }

    /**
     * One container's ad: shown once loaded (the load's listener), its events (the show's
     * listener), and destroyed with the page (the app's AdShow).
     */
    private class ContainerAd(
        private val layout: ViewGroup,
        private val container: View?,
        private val scene: String?,
        private val divider: View?,
        private val onClose: (() -> Unit)?,
        private val onLoaded: () -> Unit
    ) : AdShow, AdListener2, AdShowListener {
        /**
         * Null until shown. Once it is set, show() does nothing, so the ad is put into the layout
         * only once.
         */
        private var ad: OptAd? = null
        private var destroyed = false

        fun show() {
            // Both onLoadResult and onAdLoaded call show(), and a load may finish after destroy().
            // This guard covers both cases.
            if (destroyed || ad != null) {
                return
            }
            // When show returns null, the views stay hidden and onLoaded is not called. ad stays
            // null, so a later callback can try again.
            ad = nativeAd.show(layout, scene, this) ?: return
            layout.visibility = View.VISIBLE
            container?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            onLoaded()
        }

        override fun destroy() {
            // Set first, so a load that finishes after the page is gone does not show into its
            // layout.
            destroyed = true
            ad?.destroy()
            ad = null
            layout.removeAllViews()
        }

        override fun onLoadResult(status: OptStatus?, adInfo: AdInfo?, error: AdError2?) {
            if (status == OptStatus.STATUS_SUCCESS) {
                show()
            }
        }

        override fun onComplete() {
        }

        override fun onAdLoaded(adInfo: AdInfo?) {
            show()
        }

        override fun onAdClicked(adInfo: AdInfo?) {
        }

        override fun onAdProgress(adInfo: AdInfo?, progress: Int) {
        }

        override fun onShowFailed(adInfo: AdInfo?, error: AdError2?) {
            AdLog.d(TAG, "container ad for $scene not shown: ${error?.errorMessage}")
        }

        override fun onAdClosed(adInfo: AdInfo?) {
            // Only the container is hidden; the layout and the divider keep their visibility.
            container?.visibility = View.GONE
            onClose?.invoke()
        }

        override fun onAdShown(adInfo: AdInfo?) {
        }
    }

    private class SplashLoadListener : AdListener2 {
        private val delegate = AppOpenAdListener()

        override fun onLoadResult(status: OptStatus?, adInfo: AdInfo?, error: AdError2?) {
            delegate.onLoadResult(status, adInfo, error)
            // Posted for every load result, success or not, so a screen waiting on the open-screen
            // ad is never left waiting.
            EventBus.getInstance().post(AdCommandEvent(0))
        }

        override fun onComplete() {
            delegate.onComplete()
        }

        override fun onAdLoaded(adInfo: AdInfo?) {
            delegate.onAdLoaded(adInfo)
            EventBus.getInstance().post(AdCommandEvent(0))
        }
    }

    private class SplashShowListener : AdShowListener {
        override fun onAdClicked(adInfo: AdInfo?) {
            // 2 is posted for a click; 0 is posted for any load, close or failure.
            EventBus.getInstance().post(AdCommandEvent(2))
        }

        override fun onAdProgress(adInfo: AdInfo?, progress: Int) {
        }

        override fun onShowFailed(adInfo: AdInfo?, error: AdError2?) {
            AdHelper.setAdShowing(false)
            EventBus.getInstance().post(AdCommandEvent(0))
        }

        override fun onAdClosed(adInfo: AdInfo?) {
            AdHelper.setAdShowing(false)
            EventBus.getInstance().post(AdCommandEvent(0))
        }

        override fun onAdShown(adInfo: AdInfo?) {
            AdHelper.reportPlatformEvent("Sum_OpenScreen_Show", adInfo?.scene, adInfo?.platformId)
        }
    }
}

/**
 * The container's ad in its ad layout; null when no ad may show there.
 */
fun showNativeAdWithLayout(layout: ViewGroup?, container: CommonAdContainerView?, scene: String?, onLoaded: () -> Unit): AdShow? {
    // No divider and no close callback, so a closed ad only hides the container.
    return InnovaAdUtil.showNativeAd(layout, container, scene, null, null, onLoaded)
}

fun Activity?.tryShowInterstitialAd(scene: String?): Boolean {
    return InnovaAdUtil.showInterstitialAd(this, scene)
}
