/*
 * Sets up each process of the app. attachBaseContext prepares IDs, preferences and a
 * locale-wrapped context, and records the process name from /proc/self/cmdline. It also gives each
 * WebView-using process its own WebView data directory, then installs MultiDex and ACRA. onCreate
 * compares that recorded name with the package name: the main process runs the full start-up (ads,
 * module init, activity monitor, package and battery listeners, delayed bolts tasks), while every
 * other process only runs module init. The companion holds process-wide flags and counters, plus
 * retention reporters that keep a per-day bit mask in preferences so each day after first open is
 * logged at most once.
 */
package com.cylerix.android.keepbooster

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import bolts.Task
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.CustomACRACrashSend
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.data.local.helper.DaoManager
import com.cylerix.android.keepbooster.notification.bridge.NotificationBridge
import com.cylerix.android.keepbooster.notification.receiver.BatteryListener
import com.cylerix.android.keepbooster.notification.receiver.PackageListener
import com.cylerix.android.keepbooster.notification.receiver.PackageMonitor
import com.cylerix.android.keepbooster.notification.receiver.TimeTickerReceiver
import com.cylerix.android.keepbooster.notification.service.InstallService
import com.cylerix.android.keepbooster.notification.service.UnInstallService
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanActivity
import com.cylerix.android.keepbooster.notification.ui.NotificationPopupActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyBoosterActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeEndActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanerActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCpuActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyInstallActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifySaverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyScanOverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUsageActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyVirusActivity
import com.cylerix.android.keepbooster.provider.BatteryBridge
import com.cylerix.android.keepbooster.provider.BatteryValueFormatter
import com.cylerix.android.keepbooster.provider.ExcludedPackages
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.service.KeepLiveService
import com.cylerix.android.keepbooster.ui.weather.WeatherPushActivity
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.CodeMessage
import com.cylerix.android.keepbooster.util.getConfigByCountry
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import com.ralrobex.tool.MCLA
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvitia.libs.statistics.IggAgent
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.interceptor.HeaderInterceptor
import com.pelrivik.android.base.utils.ActivityMonitor
import com.pelrivik.android.base.utils.ChannelUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.ErrorLogger
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import com.pelrivik.android.base.utils.compat.NougatCompat
import app.device.info.IdUtils
import app.network.HttpHelper
import org.acra.ACRA
import org.acra.annotation.AcraCore
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile
import java.util.Calendar
import java.util.Locale

/**
 * Crash reports take build data from AppConstants and go through CustomACRACrashSend; this applies
 * only once ACRA.init runs at the end of attachBaseContext.
 */
@AcraCore(
        buildConfigClass = AppConstants::class,
        reportSenderFactoryClasses = [CustomACRACrashSend::class]
)
open class BoosterApplication : BaseApplication() {

    var lastCheckTime: Long = 0
    var lastProcessName: String? = null
    /**
     * Holds a WebView setup failure from attachBaseContext until releaseWebViewError logs and
     * clears it; only the main-process onCreate calls that, so errors in other processes stay here
     * unlogged.
     */
    private var webViewInitError: CodeMessage? = null


    /**
     * Schedules start-up work. ThreadPriorityCallable runs at once in the background. AppInitTask
     * runs on the UI thread after 3 s, and StartupTask follows it in the background; continueWith
     * runs it even if AppInitTask failed. AppInstallTask runs in the background after 2 s, so it
     * normally starts before AppInitTask. Called last in the main-process onCreate.
     */
    private fun initTasks() {
        Task.callInBackground(ThreadPriorityCallable.INSTANCE)
        val appInitTask = Task.delay(3000).continueWith(AppInitTask(this), Task.UI_THREAD_EXECUTOR, null)
        appInitTask.continueWith(StartupTask(this), Task.BACKGROUND_EXECUTOR, null)
        Task.delay(2000).continueWith(AppInstallTask(this), Task.BACKGROUND_EXECUTOR, null)
    }

    /**
     * The order matters: the ID provider, logging and preferences are ready before the locale is
     * synced, and super receives the wrapped context so resources follow the app language.
     * MultiDex and ACRA come only after super has attached the base context.
     */
    override fun attachBaseContext(base: Context) {
        app.device.info.DeviceUtils.setProvider(IdUtils())
        IdUtils.loadAdIdInfo(base, null)
        L.init()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            NougatCompat.init()
        }

        PreferenceHelper.getInstance().init(base)

        // A failed locale sync is ignored; wrapContext below still runs with whatever locale is
        // current.
        try {
            LanguageUtils.syncSystemLocale()
        } catch (e: Exception) {
        }

        super.attachBaseContext(LanguageUtils.wrapContext(base))

        try {
            val fis = File("/proc/self/cmdline")
            val reader = BufferedReader(FileReader(fis))
            processCmdline = reader.readLine().trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
            processCmdline = "";
        }

        var webViewError: CodeMessage? = null
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28,
        // where processes of one app may not share a WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val pid = Process.myPid()
            val packageName = packageName
            if (packageName != processName) {//判断不等于默认进程名称
                // The watch process reports failures with code 1 and any other secondary process
                // with code 2; both use the process name as the suffix unless it is empty.
                if (processName != "com.cylerix.android.keepbooster:watch") {
                    try {
                        WebView.setDataDirectorySuffix(
                                if (AdDataUtil.isEmpty(processName)) "KeepBooster:resident" else processName)
                    } catch (e: Throwable) {
                        webViewError = CodeMessage(2, L.getExceptionLog(e))
                        e.printStackTrace()
                    }
                } else {
                    try {
                        WebView.setDataDirectorySuffix(
                                if (AdDataUtil.isEmpty(processName)) "KeepBooster:watch" else processName)
                    } catch (e: Throwable) {
                        webViewError = CodeMessage(1, L.getExceptionLog(e))
                        e.printStackTrace()
                    }
                }
            } else {// 主进程：webview数据目录锁文件无法加锁时删除重建
                // A lock file that another process still holds (tryLock returns null) is deleted.
                // If the lock is obtained it is released at once and the file is kept.
                try {
                    val privateDataDirectory = dataDir
                    val webViewDataLockFile = File(privateDataDirectory.absolutePath + "/app_webview/webview_data.lock")
                    if (webViewDataLockFile.exists()) {
                        var tryDelete = false
                        try {
                            val tryLock = RandomAccessFile(webViewDataLockFile, "rw").channel.tryLock()
                            if (tryLock == null) {
                                tryDelete = webViewDataLockFile.delete()
                            } else {
                                tryLock.close()
                            }
                        } catch (t: Throwable) {
                            ErrorLogger.log(6, "BoosterApplication", "initWebView-tryLockOrRecreateFile1:" + L.getExceptionLog(t))
                            t.printStackTrace()
                            // If locking threw, the file is still deleted when it exists.
                            try {
                                tryDelete = webViewDataLockFile.exists() && webViewDataLockFile.delete()
                            } catch (t2: Throwable) {
                                ErrorLogger.log(6, "BoosterApplication", "initWebView-tryLockOrRecreateFile2:" + L.getExceptionLog(t2))
                            }
                        }
                        try {
                            // The file is recreated empty only when this call deleted it and
                            // nothing has recreated it since.
                            if (tryDelete && !webViewDataLockFile.exists()) {
                                webViewDataLockFile.createNewFile()
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                } catch (t: Throwable) {
                    ErrorLogger.log(6, "BoosterApplication", "initWebView-tryLockOrRecreateFile3:" + L.getExceptionLog(t))
                }
            }
        }

        webViewInitError = webViewError

        try {
            //MultiDex安装
            MultiDex.install(this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        try {
            //ACRA
            ACRA.init(this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Stores the new orientation for the package listeners, which show prompts only in portrait.
     * It also re-syncs the locale and reapplies it to the application context; the context
     * returned by wrapContext is not used here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        screenOrientation = newConfig.orientation
        try {
            val appContext = applicationContext
            LanguageUtils.syncSystemLocale()
            LanguageUtils.wrapContext(appContext)
            LanguageUtils.applyLocale(appContext)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Set before anything else so getInstance() is non-null for code started below.
        instance = this
        isAppCreated = true
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        BaseApp.getInstance().init(this)

        // Only the main process, whose cmdline equals the package name, runs the full start-up.
        if (processCmdline == packageName) {
            try {
                val startTime = System.currentTimeMillis()

                MCLA.appContext = this

                // StorageInitTask runs after 5 s and KeepLiveStartTask after 3 s, both on the UI
                // thread.
                Task.delay(5000).continueWith(StorageInitTask.INSTANCE, Task.UI_THREAD_EXECUTOR, null)
                Task.delay(3000).continueWith(KeepLiveStartTask(this), Task.UI_THREAD_EXECUTOR, null)

                PreferenceHelper.initialize(this)

                // If the stored "config" cannot be read, it and "config_time" are removed so later
                // reads find no value.
                try {
                    PreferenceHelper.getInstance().get("config")
                } catch (e: Exception) {
                    PreferenceHelper.getInstance().remove("config")
                    PreferenceHelper.getInstance().remove("config_time")
                }

                DaoManager.getInstance().init(applicationContext)

                BoosterApplication.initAd(this)

                ComponentFactory.getInstance().setService(BatteryBridge())
                ComponentFactory.getInstance().setFormatter(BatteryValueFormatter())

                // Module apps get initModuleApp before initModuleData, the same order as in
                // secondary processes.
                initModuleApp(this)

                initModuleData(this)
                InnovaAdUtil.instance.startLiveTask()
                val notifyNotifier = ActivityMonitor.getInstance(this)
                // ActivityMonitor always gets the full 15-name list, while EventReporter below
                // gets the config-filtered list.
                notifyNotifier.setActivityNames(getNotifyActivityNames(false))
                notifyNotifier.setCallback(AppLifecycleCallbacks(this))
                HttpHelper.debug = false

                // 初始化埋点SDK
                EventReporter.init(this, getNotifyActivityNames(true))

                // The flag is only read here; checkFirstStart is what writes it false. On a first
                // start, statistics are left for checkFirstStart and the keep-alive binding is
                // made instead.
                val firstStart = PreferenceHelper.getInstance().getBoolean("KEY_IS_APP_FIRST_START", true)

                updateStartCount(firstStart)

                if (!firstStart) {
                    initStatistics(this)
                    HeaderInterceptor.enabled = true
                } else {
                    try {
                        KeepLiveService.bindKeepAlive(this)
                    } catch (e: Throwable) { e.printStackTrace() }
                }

                // Stores, once per install, the time of the first main-process start in seconds.
                if (PreferenceHelper.getInstance().getBoolean("active_first", true)) {
                    PreferenceHelper.getInstance().putBoolean("active_first", false)
                    PreferenceHelper.getInstance().putLong("active_day_time", System.currentTimeMillis() / 1000)
                }

                // Seeds the receiver's screen state, which otherwise would only change on later
                // broadcasts.
                if (DeviceUtils.isScreenOn(this)) {
                    ScreenOnReceiver.screenOn = true
                    ScreenOnReceiver.screenOnTime = System.currentTimeMillis()
                    ScreenOnReceiver.userPresent = true
                }

                screenOrientation = resources.configuration.orientation
                // ACTION_TIME_TICK is delivered only to receivers registered at runtime, not to
                // manifest ones.
                applicationContext.registerReceiver(TimeTickerReceiver(), IntentFilter(Intent.ACTION_TIME_TICK))

                // 电量变化监听
                val notificationBridge = NotificationBridge()
                val batteryChangeListener = BatteryListener(this)
                // Battery changes reach BatteryLevelListener, which gets a NotificationBridge.
                batteryChangeListener.setListener(BatteryLevelListener(this, notificationBridge))

                PackageMonitor.getInstance().addListener(object : PackageListener() {
                    override fun onPackageAdded(@NonNull packageName: String, @Nullable info: PackageInfo?) {
                        // Install and uninstall prompts appear only while the app is not in the
                        // foreground (InstallService / UnInstallService show them then) and in portrait.
                        if (BaseApplication.isForeground || screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                            return
                        }
                        // The app's own install is ignored. is_replace is always false here, and
                        // the PackageInfo is attached only when present.
                        if (packageName == this@BoosterApplication.packageName) {
                            return
                        }
                        val intent = Intent(this@BoosterApplication, InstallService::class.java)
                        if (info != null) {
                            intent.putExtra("install_pkg_info", info)
                        }
                        intent.putExtra("is_replace", false)
                        KeepLiveService.startServiceRouted(this@BoosterApplication, intent)
                    }

                    // Unlike onPackageAdded, this does not skip the app's own package. After
                    // starting the service it stores the current time in ms as uninstall_cd_time.
                    override fun onPackageRemoved(@NonNull packageName: String, @Nullable nfo: PackageInfo?) {
                        if (BaseApplication.isForeground || screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                            return
                        }
                        val intent = Intent(this@BoosterApplication, UnInstallService::class.java)
                        if (!TextUtils.isEmpty(packageName)) {
                            intent.putExtra("pkgName", packageName)
                        }
                        KeepLiveService.startServiceRouted(this@BoosterApplication, intent)
                        val nowTimeLong = System.currentTimeMillis()
                        PreferenceHelper.getInstance().putLong("uninstall_cd_time", nowTimeLong)
                    }

                    override fun onPackageChanged(@NonNull packageName: String, @Nullable info: PackageInfo?) {
                    }
                }, AcceptAllPackageFilter.INSTANCE)

                // Runs after the keep-alive and statistics decisions. It sets user properties
                // through Analytics, not the event SDKs initialized above.
                reportInstallInfo()
                releaseWebViewError()
                // Sends RxJava errors that would otherwise go to the default global handler to
                // ErrorConsumer instead.
                io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ErrorConsumer.INSTANCE)
                initTasks()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } else {
            initModuleApp(this)
            initModuleData(this)
        }
    }

    private fun releaseWebViewError() {
        // The local copy lets the smart cast work. Clearing the field makes the log happen at most
        // once.
        val webViewInitError = webViewInitError
        if (webViewInitError != null) {
            ErrorLogger.log(6, "BoosterApplication", "initWebView-" + webViewInitError.code + ":" + webViewInitError.message)
            this.webViewInitError = null
        }
    }

    /**
     * Sets three analytics user properties. Country_Code is set only when the SIM country is
     * non-empty. If getPackageInfo throws, First_Install_Date and Active_Rate are both skipped.
     * Active_Rate is "<active_rate_size>-<days since install>", e.g. a size of 3, ten days after
     * install, gives "3-10".
     */
    private fun reportInstallInfo() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountryIso = telephonyManager?.simCountryIso
        if (!TextUtils.isEmpty(simCountryIso)) {
            try {
                Analytics.getInstance(BaseApp.getInstance().getContext()).setUserProperty("Country_Code", simCountryIso)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val packageManager = packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallDate = TimeUtils.formatDate(packageInfo.firstInstallTime)
            try {
                Analytics.getInstance(BaseApp.getInstance().getContext()).setUserProperty("First_Install_Date", firstInstallDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val activeRate = "${PreferenceHelper.getInstance().getInt("active_rate_size", 0)}-" +
                    "${TimeUtils.getDaysBetween(packageInfo.firstInstallTime, System.currentTimeMillis())}"
            try {
                Analytics.getInstance(BaseApp.getInstance().getContext()).setUserProperty("Active_Rate", activeRate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * For each class name in ExcludedPackages.packages, loads the class and creates it with its
     * no-arg constructor. The instance is cast to BaseApplication and its initModuleData is called
     * with this. A missing class, a failed constructor or a failed cast only skips that entry.
     */
    override fun initModuleData(application: Application) {
        for (i in ExcludedPackages.packages) {
            try {
                val clazz = Class.forName(i)
                val app = clazz.newInstance() as com.pelrivik.android.base.BaseApplication

                app.initModuleData(this)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
    }

    /**
     * Same reflective loop as initModuleData, calling initModuleApp on each entry.
     */
    override fun initModuleApp(application: Application) {
        for (i in ExcludedPackages.packages) {
            try {
                val clazz = Class.forName(i)
                val app = clazz.newInstance() as com.pelrivik.android.base.BaseApplication

                app.initModuleApp(this)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
    }

    /**
     * Process-wide state. Each process has its own copy, so values set in the main process are not
     * seen by the others.
     */
    companion object {

        /**
         * Set in attachBaseContext and compared with packageName in onCreate; "" means the name
         * could not be read.
         */
        var processCmdline = ""
        var launchDayCount = 0
        var lastLaunchTag: String? = null
        var isStartFlag = false
        /**
         * Incremented by updateStartCount, once from onCreate and once per checkFirstStart call.
         */
        var startCount = 0
        var isFirstLaunch = false

        /**
         * 1 equals Configuration.ORIENTATION_PORTRAIT, so prompts are allowed until a real
         * orientation is stored.
         */
        var screenOrientation = 1

        private var instance: BoosterApplication? = null

        /**
         * -1 means not yet loaded from UserManager.
         */
        @JvmStatic
        private var firstOpenTime = -1L

        /**
         * Bit n set means live retention day n was already logged; -1 means not yet loaded from
         * preferences.
         */
        @JvmStatic
        private var liveReportFlags = -1L

        /**
         * Same day-bit mask as liveReportFlags, for the act report and its own preference key.
         */
        @JvmStatic
        private var actReportFlags = -1L

        var isRegisterDone = false
        var isReportDone = false

        /**
         * Set in every process's onCreate.
         */
        var isAppCreated = false

        // When trackSplashAd is set, SplashActivity records in splashAdShown whether its ad showed.
        var trackSplashAd = false
        var splashAdShown = false

        // Read by TrashListActivity: in the background its result interstitial is shown only when
        // resultAdEnabled is set and resultAdBlocked is not. Nothing in the tree sets them yet.
        var resultAdEnabled = false
        var resultAdBlocked = false

        /**
         * Always holds the first ten names. The last five are added unless addUserActive is true
         * and a country config exists whose push_report_launch_active_version parses to something
         * other than 1. A missing or unparseable value counts as 1, e.g. "0" gives ten names and
         * "1" gives fifteen.
         */
        private fun getNotifyActivityNames(addUserActive: Boolean): ArrayList<String> {
            val list = ArrayList<String>()
            list.add(NotificationCleanActivity::class.java.name)
            list.add(WeatherPushActivity::class.java.name)

            list.add(NotifyChargeEndActivity::class.java.name)
            list.add(NotificationPopupActivity::class.java.name)
            list.add(NotifyScanOverActivity::class.java.name)
            list.add(NotifyCleanerActivity::class.java.name)
            list.add(NotifyCleanOverActivity::class.java.name)
            list.add(NotifyCpuActivity::class.java.name)
            list.add(NotifyBoosterActivity::class.java.name)
            list.add(NotifySaverActivity::class.java.name)
            if (addUserActive) {
                // 配置值不为1时不加入以下页面
                val config = getConfigByCountry()
                if (config != null) {
                    val report = parseIntOrDefault(config.push_report_launch_active_version, 1)
                    if (report != 1) {
                        return list
                    }
                }

            }
            list.add(NotifyChargeActivity::class.java.name)
            list.add(NotifyInstallActivity::class.java.name)
            list.add(NotifyUninstallActivity::class.java.name)
            list.add(NotifyUsageActivity::class.java.name)
            list.add(NotifyVirusActivity::class.java.name)
            return list
        }

        /**
         * The ad SDK gets the splash logo, the subscription SKU string and the unfiltered activity
         * list.
         */
        fun initAd(mApp: Application) {
            InnovaAdUtil.instance.initAdSdk(mApp,
                    R.drawable.splash_logo, mApp.getString(R.string.sp_iap_skuid_ps01),
                    getNotifyActivityNames(false))
        }

        /**
         * Replaces IggAgent's event-name list in place with the config-filtered list, so it can be
         * called again after the country config changes.
         */
        fun refreshNotifyActivities() {
            val names = getNotifyActivityNames(true)
            val igg = IggAgent.getInstance()
            igg.eventNames.clear()
            igg.eventNames.addAll(names)
        }

        /**
         * Null until onCreate has run in this process.
         */
        fun getInstance(): BoosterApplication? {
            return instance
        }

        /**
         * isFirstLaunch turns true on a first start. Once the stored flag is false, it turns false
         * only when the counter is already at least 2. Trace on a fresh install: onCreate sees
         * true (count 1), checkFirstStart sees true (count 2) and writes false. The next call in
         * that process sees false with count 2, so isFirstLaunch becomes false.
         */
        private fun updateStartCount(firstStart: Boolean) {
            if (firstStart) {
                isFirstLaunch = firstStart
            } else {
                if (startCount >= 2) {
                    isFirstLaunch = firstStart
                }
            }
            startCount++
        }

        /**
         * 检测首次启动
         */
        fun checkFirstStart(context: Context) {

            // Writes the flag false only once, so initStatistics and the KB_First_Openapp event
            // happen once per install, making up for what onCreate skipped on the first start.
            val firstStart = PreferenceHelper.getInstance().getBoolean("KEY_IS_APP_FIRST_START", true)

            updateStartCount(firstStart)

            if (firstStart) {
                PreferenceHelper.getInstance().putBoolean("KEY_IS_APP_FIRST_START", false)
                initStatistics(context)

                HeaderInterceptor.enabled = true
                EventStatistics.onEvent("KB_First_Openapp")
            }
        }

        /**
         * After the two HttpHelper.send calls, IggAgent is initialized with the same two
         * endpoints, the language tag, the channel and the app id. Then EventReporter.ready is set
         * to true.
         */
        private fun initStatistics(context: Context) {
            if (!TextUtils.isEmpty("203.0.113.10")) {
                HttpHelper.send("https://stats1.example/v1/", "203.0.113.10")
            }
            if (!TextUtils.isEmpty("203.0.113.10")) {
                HttpHelper.send("https://stats2.example/v1/", "203.0.113.10")
            }
            val languageTag = LanguageUtils.getLanguageTag()
            val channelName = ChannelUtils.getChannel()
            val oldReady = EventReporter.ready
            IggAgent.getInstance().init(context, "https://stats1.example/v1/", "https://stats2.example/v1/", languageTag, channelName, "YOUR_APP_ID")
            EventReporter.ready = true
        }

        /**
         * Logs a Firebase event at most once per day index within 14 days of first open. The index
         * counts whole 24 h periods, so 30 h after first open gives day 1 and dayBit 2. With a
         * stored mask of 1, that logs UserLiveReport2_1_<firstReportDate>_<language> and stores 3.
         * Day indexes stay at or below 13, so the bit fits in the Long.
         */
        fun reportLiveRetention(mApp: Context) {
            if (firstOpenTime == -1L) firstOpenTime = UserManager.getFirstOpenTime()
            val firstOpenCalendar = Calendar.getInstance()
            firstOpenCalendar.timeInMillis = firstOpenTime
            val registDay = firstOpenCalendar.get(Calendar.DATE)
            if (firstOpenTime == -1L) return
            val now = System.currentTimeMillis()
            // Stops if the clock is before the first open or 14 days or more have passed.
            if (now - firstOpenTime < 0 || now - firstOpenTime >= 14L * 24L * 3600L * 1000L) {
                return
            }
            if (liveReportFlags == -1L) {
                liveReportFlags = PreferenceHelper.getInstance().getLong("KEY_REPORT_REG_TIME", 0L)
            }
            // Day of month of the first report, stored once and shared with reportActRetention.
            var firstReportDate = PreferenceHelper.getInstance().getInt("KEY_FIRST_REPORT_DATE", 0)
            if (firstReportDate == 0) {
                firstReportDate = Calendar.getInstance().get(Calendar.DATE)
                PreferenceHelper.getInstance().putInt("KEY_FIRST_REPORT_DATE", firstReportDate)
            }
            val day = ((now - firstOpenTime) / (24 * 3600L * 1000L)).toInt();
            // Skips while the day gap between first open and first report is larger than the day
            // index. E.g. first open on the 5th and first report on the 7th skips day 1, since 7 -
            // 5 = 2 > 1.
            if (firstReportDate - registDay > day) {
                return
            }

            val dayBit = 1L shl day
            if ((liveReportFlags and dayBit) == 0L) {
                liveReportFlags = liveReportFlags or dayBit
                PreferenceHelper.getInstance().putLong("KEY_REPORT_REG_TIME", liveReportFlags)

                val params = Bundle()
                // The only parameter is the SDK level followed by "_", e.g. "33_".
                params.putString("action_key", "${Build.VERSION.SDK_INT}_")
                FirebaseAnalytics.getInstance(mApp).logEvent(String.format(Locale.US, "UserLiveReport2_%d_%d_%s", day, firstReportDate, LanguageUtils.getLanguageTag()), params)
            }
        }

        /**
         * Same day-bit scheme as reportLiveRetention, but with its own mask key
         * KEY_REPORT_ACT_REG_TIME and no event parameters. It shares KEY_FIRST_REPORT_DATE, so
         * whichever reporter runs first fixes that date for both.
         */
        fun reportActRetention(mApp: Context) {
            if (firstOpenTime == -1L) firstOpenTime = UserManager.getFirstOpenTime()
            val firstOpenCalendar = Calendar.getInstance()
            firstOpenCalendar.timeInMillis = firstOpenTime
            val registDay = firstOpenCalendar.get(Calendar.DATE)
            if (firstOpenTime == -1L) return
            val now = System.currentTimeMillis()
            if (now - firstOpenTime < 0 || now - firstOpenTime >= 14L * 24L * 3600L * 1000L) {
                return
            }
            if (actReportFlags == -1L) {
                actReportFlags = PreferenceHelper.getInstance().getLong("KEY_REPORT_ACT_REG_TIME", 0L)
            }
            var firstReportDate = PreferenceHelper.getInstance().getInt("KEY_FIRST_REPORT_DATE", 0)
            if (firstReportDate == 0) {
                firstReportDate = Calendar.getInstance().get(Calendar.DATE)
                PreferenceHelper.getInstance().putInt("KEY_FIRST_REPORT_DATE", firstReportDate)
            }
            val day = ((now - firstOpenTime) / (24 * 3600L * 1000L)).toInt();
            if (firstReportDate - registDay > day) {
                return
            }

            val dayBit = 1L shl day
            if ((actReportFlags and dayBit) == 0L) {
                actReportFlags = actReportFlags or dayBit
                PreferenceHelper.getInstance().putLong("KEY_REPORT_ACT_REG_TIME", actReportFlags)

                FirebaseAnalytics.getInstance(mApp).logEvent(String.format(Locale.US, "UserActReport_%d_%d_%s", day, firstReportDate, LanguageUtils.getLanguageTag()), null)
            }
        }
    }

}
