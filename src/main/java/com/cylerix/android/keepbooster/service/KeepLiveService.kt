/*
 * Keeps a long-running service that, when created, registers broadcast receivers for alarm
 * actions, battery changes, screen state, download completion and closing system dialogs. It also
 * subscribes to event-bus commands that schedule or cancel alarms, starts recurring jobs, and
 * rescans a hidden external-storage folder in a coroutine. The companion ServiceLauncher holds
 * process-wide state (last battery percent, the alarm receiver) and routes start requests. On
 * Android O and later, a target is wrapped in a "router" intent to this service when it is not
 * running, and onStartCommand unwraps it. onDestroy unregisters the receivers and disposes the
 * subscriptions made in onCreate.
 */
package com.cylerix.android.keepbooster.service

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import android.util.Log

import bolts.Task

import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.keepbooster.command.BatteryCommand
import com.cylerix.android.keepbooster.data.AutoJunkFileCommand
import com.cylerix.android.keepbooster.data.AutoSafeCommand
import com.cylerix.android.keepbooster.notification.service.InstallService
import com.cylerix.android.keepbooster.notification.service.TimeTickerService
import com.cylerix.android.keepbooster.notification.service.UnInstallService
import com.cylerix.android.keepbooster.receiver.AlarmReceiver
import com.cylerix.android.keepbooster.receiver.BatteryReceiver
import com.cylerix.android.keepbooster.receiver.HomeWatcherReceiver
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoJunkSchedule
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoSafeSchedule
import com.cylerix.android.keepbooster.util.MediaFileHelper
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseIntOrDefault
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.TimeUtils

import app.device.info.LogUtils

import io.reactivex.functions.Consumer

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.sendAlarmBroadcast

class KeepLiveService : Service() {

    /**
     * Each receiver stays null until registerReceivers assigns it, so the let blocks in onDestroy
     * skip any that were never created.
     */
    private var batteryReceiver: BatteryReceiver? = null
    private var screenOnReceiver: ScreenOnReceiver? = null
    private var downloadReceiver: SystemDownloadReceiver? = null
    private var homeWatcherReceiver: HomeWatcherReceiver? = null
    /**
     * Used only in onStartCommand, so concurrent start commands re-enable the component one at a
     * time.
     */
    private val lock = Any()
    /**
     * Collects the three event-bus subscriptions made in subscribeEvents; onDestroy disposes them
     * all together.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = io.reactivex.disposables.CompositeDisposable()

    /**
     * Returns null, so the binding made by bindKeepAlive receives no binder and its connection
     * callbacks have nothing to use.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * The error logger and preferences are set up on the unwrapped base before super stores the
     * language-wrapped context, so both are ready before onCreate reads preferences.
     */
    override fun attachBaseContext(base: Context) {
        com.pelrivik.android.base.utils.ErrorLogger.init(base)
        PreferenceHelper.getInstance().init(base)
        super.attachBaseContext(LanguageUtils.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        try {
            // Sets the application only when none is stored yet, so an earlier value is never
            // replaced.
            if (BaseApp.getInstance().getApp() == null) {
                BaseApp.getInstance().setApp(application)
            }
            super.onCreate()
            // Written on every creation, so the flag is true again after each service restart.
            PreferenceHelper.getInstance().putBoolean("is_need_scan", true)
            com.pelrivik.android.base.utils.ErrorLogger.log(Log.ERROR, "BoosterApplication", "KeepLiveService onCreate")
            // This inner try keeps a failure in registration, subscription or job setup from
            // skipping ensureCollectorRunning; a throw in registerReceivers still skips
            // subscribeEvents and startScheduledJobs.
            try {
                registerReceivers()
                subscribeEvents()
                startScheduledJobs()
                // Each category is scanned only when its saved count is above zero, and all three
                // scans read the same hidden directory. For example, image count 2 and video and
                // file counts 0 give one image scan only.
                CoroutineScopes.getScope().launch {
                    val mffList = ArrayList<String>()
                    if (PreferenceHelper.getInstance().readInt("count_safe_imgs") > 0) {
                        // The image list is cleared without a null check, while the video and
                        // other lists below are checked for null first.
                        MediaFileHelper.imageFiles.clear()
                        val imgSafeFiles = MediaFileHelper.scanner.scanImageFiles(
                            DeviceUtils.getExternalStoragePath() + File.separator + ".kb2ur1tyh1de"
                        )
                        // A null scan result adds nothing to the list.
                        imgSafeFiles?.let {
                            mffList.addAll(it)
                        }
                    }
                    if (PreferenceHelper.getInstance().readInt("count_safe_videos") > 0) {
                        val videoDir = DeviceUtils.getExternalStoragePath() + File.separator + ".kb2ur1tyh1de"
                        if (MediaFileHelper.videoFiles != null) {
                            MediaFileHelper.videoFiles!!.clear()
                        }
                        val videoSafeFiles = MediaFileHelper.scanner.scanVideoFiles(videoDir)
                        videoSafeFiles?.let {
                            mffList.addAll(it)
                        }
                    }
                    if (PreferenceHelper.getInstance().readInt("count_safe_files") > 0) {
                        val otherDir = DeviceUtils.getExternalStoragePath() + File.separator + ".kb2ur1tyh1de"
                        if (MediaFileHelper.otherFiles != null) {
                            MediaFileHelper.otherFiles!!.clear()
                        }
                        val otherSafeFiles = MediaFileHelper.scanner.scanOtherFiles(otherDir)
                        otherSafeFiles?.let {
                            mffList.addAll(it)
                        }
                    }
                    LogUtils.logError("safebox UNLOCK >> list.size = " + mffList.size)
                    // Every collected path goes to copyAndScanMedia with an empty second argument
                    // and the application context; an empty list does nothing.
                    mffList.forEach {
                        MediaFileHelper.scanner.copyAndScanMedia(it, "", applicationContext)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            ensureCollectorRunning()
            // The condition holds only when the SDK level is exactly O_MR1 (API 27), and then it
            // only writes a log line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                com.pelrivik.android.base.utils.ErrorLogger.log(
                    Log.ERROR,
                    "BoosterApplication",
                    "KeepLiveService onCreate Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1"
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * All unregister calls and the dispose share one try, so an exception from one of them skips
     * every step after it, while super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            batteryReceiver?.let {
                unregisterReceiver(it)
            }
            // alarmReceiver lives in the companion object, so it is shared across service
            // instances rather than owned by this one.
            alarmReceiver?.let {
                unregisterReceiver(it)
            }
            screenOnReceiver?.let {
                unregisterReceiver(it)
            }
            downloadReceiver?.let {
                unregisterReceiver(it)
            }
            homeWatcherReceiver?.let {
                unregisterReceiver(it)
            }
            disposables?.dispose()
            // onTaskRemoved sends the same state value, so either removing the task or destroying
            // the service reports it.
            AdDataUtil.notifyState(4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        com.pelrivik.android.base.utils.ErrorLogger.log(Log.ERROR, "BoosterApplication", "KeepLiveService onStartCommand")
        // Re-enables this service's own component on every start; DONT_KILL_APP keeps the process
        // running through the change, and any failure is ignored.
        synchronized(lock) {
            try {
                packageManager.setComponentEnabledSetting(
                    ComponentName(packageName, KeepLiveService::class.java.name),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } catch (ignore: Throwable) {
            }
        }
        intent?.let {
            // Router intents are built by startServiceRouted; the wrapped intent under
            // "extra_target_intent" is checked again by startIfAllowed before it is started.
            if (it.action?.startsWith("router") == true) {
                val targetIntent: Intent? = it.getParcelableExtra("extra_target_intent")
                targetIntent?.let { ti ->
                    ServiceLauncher.startIfAllowed(this, ti)
                }
            }
        }

        // Returns the base class's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        AdDataUtil.notifyState(4)
    }

    /**
     * Process-wide helpers and state, reachable without a service instance except where a
     * KeepLiveService is passed in.
     */
    companion object ServiceLauncher {
        /**
         * -1 means no reading has been stored yet, so the first command always writes its percent.
         */
        private var batteryPercent = -1
        private var alarmReceiver: AlarmReceiver? = null

        /**
         * Null commands are ignored. The percent is written to preferences only when it differs
         * from the last one, so a repeated reading of 80 after 80 causes no write; an
         * OutOfMemoryError during the write is swallowed.
         */
        @JvmStatic
        fun handleBatteryCommand(service: KeepLiveService, command: BatteryCommand?) {
            command?.let { batteryCmd ->
                if (batteryPercent != batteryCmd.percent) {
                    batteryPercent = batteryCmd.percent
                    try {
                        PreferenceHelper.getInstance().putInt("battery_receiver_percent", batteryPercent)
                    } catch (ignore: OutOfMemoryError) {
                    }
                }
                // only the change threshold is read here; no notification is sent
                val lastCharging: Boolean? = false
                if (lastCharging != null) {
                    if (lastCharging == true) {
                        getConfig()?.let { parseIntOrDefault(it.notificaion_battery_change_threshold, 30) }
                    }
                    if (lastCharging == false) {
                        getConfig()?.let { parseIntOrDefault(it.notificaion_battery_change_threshold, 30) }
                    }
                }
            }
        }

        /**
         * Builds a broadcast PendingIntent from an implicit intent with this action and request
         * code 0, then cancels it. AlarmManager only removes alarms whose PendingIntent matches
         * the same action and request code.
         */
        @JvmStatic
        fun cancelAlarm(service: KeepLiveService, action: String) {
            try {
                val am = service.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent: Intent = Intent(action)
                val pi: PendingIntent? = PendingIntent.getBroadcast(
                    service,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                pi?.let {
                    am.cancel(pi)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Whitelist checked by startIfAllowed; only intents resolving to one of these four class
         * names in this package are started.
         */
        @JvmStatic
        val serviceNames: ArrayList<String> = arrayListOf(
            InstallService::class.java.name,
            UnInstallService::class.java.name,
            TimeTickerService::class.java.name,
            KeepLiveService::class.java.name
        )

        /**
         * A start hour of -1 means battery timing is off. When a start hour is set, this sends an
         * immediate "battery_timing" broadcast, schedules "battery_timing_inner" at the start time
         * and "battery_timing_recovery" at the end time. End hour and both minutes default to 0.
         */
        @JvmStatic
        fun scheduleBatteryTiming(service: KeepLiveService) {
            try {
                if (PreferenceHelper.getInstance().getInt("battery_timing_start_hour", -1) != -1) {
                    sendAlarmBroadcast(service, "battery_timing")
                }
                val startHour = PreferenceHelper.getInstance().getInt("battery_timing_start_hour", -1)
                if (startHour != -1) {
                    val startMinute = PreferenceHelper.getInstance().getInt("battery_timing_start_minute", 0)
                    service.scheduleAlarm(
                        startHour,
                        startMinute,
                        "battery_timing_inner",
                        service.applicationContext,
                        true
                    )
                }

                if (PreferenceHelper.getInstance().getInt("battery_timing_start_hour", -1) != -1) {
                    val endHour = PreferenceHelper.getInstance().getInt("battery_timing_end_hour", 0)
                    val endMinute = PreferenceHelper.getInstance().getInt("battery_timing_end_minute", 0)
                    service.scheduleAlarm(
                        endHour,
                        endMinute,
                        "battery_timing_recovery",
                        service.applicationContext,
                        true
                    )
                }
            } catch (ignore: Throwable) {
            }
            // Sits outside the try, so the delayed continuation is queued after 8000 ms even when
            // timing is off or the scheduling threw.
            Task.delay(8000).continueWith(ConfigFetchContinuation(service))

        }

        /**
         * A null target is ignored. Below Android O the target is started directly, and from O
         * onward the running-services list is searched for this class name first.
         */
        @JvmStatic
        fun startServiceRouted(context: Context, target: Intent?) {
            if (target == null) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val myServiceCls = KeepLiveService::class.java.name
                var isMyServiceRunning = false
                if (!TextUtils.isEmpty(myServiceCls)) {
                    try {
                        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                        am?.let { manager ->
                            var services: List<ActivityManager.RunningServiceInfo>? = null
                            try {
                                // If the query fails, services stays null and the service is
                                // treated as not running, so the target gets wrapped.
                                services = manager.getRunningServices(Int.MAX_VALUE)
                            } catch (e: SecurityException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                            }
                            // Example: when the list holds an entry whose class name equals
                            // KeepLiveService, the loop stops and the target is started directly
                            // below.
                            if (services != null && services.isNotEmpty()) {
                                for (runningServiceInfo in services) {
                                    if (runningServiceInfo != null && runningServiceInfo.service != null && myServiceCls == runningServiceInfo.service?.className) {
                                        isMyServiceRunning = true
                                        break
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                // Wrapping starts this service with action "router" and the target in its extra.
                // startIfAllowed then requires both the outer intent and the wrapped one to pass
                // the whitelist.
                if (!isMyServiceRunning) {
                    val launchIntent = Intent(context, KeepLiveService::class.java)
                    launchIntent.action = "router"
                    launchIntent.putExtra("extra_target_intent", target)
                    startIfAllowed(context, launchIntent)
                    return
                }
            }

            startIfAllowed(context, target)
        }

        /**
         * From Android O, binding with BIND_AUTO_CREATE creates the service and keeps it up while
         * the binding lasts. The anonymous connection is not stored. Earlier versions start it
         * instead.
         */
        @JvmStatic
        fun bindKeepAlive(context: Context) {
            val intent = Intent(context, KeepLiveService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.bindService(intent, object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                    }
                }, Context.BIND_AUTO_CREATE)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Resolves the intent with resolveActivity and starts it only when the package is this app
         * and the class is in serviceNames. With a wrapped target, both intents must pass. A null
         * intent throws at the non-null assertion and, like any other error, is printed and
         * swallowed.
         */
        @JvmStatic
        fun startIfAllowed(context: Context, intent: Intent?) {
            try {
                // When nothing resolves, packName and clsName are null, the checks fail and
                // nothing is started.
                val resolve = intent!!.resolveActivity(context.packageManager)
                val packName = resolve?.packageName
                val clsName = resolve?.className

                val targetIntent = intent.getParcelableExtra<Intent>("extra_target_intent")
                if (targetIntent != null) {
                    val targetResolve = targetIntent.resolveActivity(context.packageManager)
                    val targetPackage = targetResolve?.packageName
                    val targetClass = targetResolve?.className
                    if (context.packageName == packName && this.serviceNames.contains(clsName) && context.packageName == targetPackage && this.serviceNames.contains(targetClass)) {
                        context.startService(intent)
                    }
                } else {
                    if (context.packageName == packName && this.serviceNames.contains(clsName)) {
                        context.startService(intent)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Throttled through SpanUtil.isTimeUp on the stored key. The timestamp is saved only when a
     * toggle is scheduled, so finding the collector already running does not reset the wait.
     */
    private fun ensureCollectorRunning() {
        if (!SpanUtil.isTimeUp("last_ensurecollectorrunning_time")) {
            return
        }
        try {
            val collectorComponent = ComponentName(this, NotificationMonitorService::class.java)
            var collectorRunning = false
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null list returns before the timestamp is written, so the next call checks again.
            val runningServices = manager.getRunningServices(Integer.MAX_VALUE) ?: return
            for (service in runningServices) {
                if (service.service == collectorComponent) {
                    // resolving the client label throws when the resource is missing
                    if (service.clientLabel != 0) {
                        // The string is read only to resolve the label; its value is discarded.
                        resources.getString(service.clientLabel)
                    }

                    // A matching service counts as running only when it is in this process; an
                    // entry with another pid is ignored.
                    if (service.pid == Process.myPid()) {
                        collectorRunning = true
                    }
                }
            }
            if (collectorRunning) {
                return
            }

            // The toggle runs one second later, and the timestamp below is stored right away
            // without waiting for it.
            CoroutineScopes.runAfterDelay(1000) {
                toggleNotificationListenerService()
            }
            PreferenceHelper.getInstance().putLong("last_ensurecollectorrunning_time", TimeUtils.now())
        } catch (e: Throwable) {
            try {
                e.printStackTrace()
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }
        }

    }

    // disables and re-enables the notification listener component
    private fun toggleNotificationListenerService() {
        // Enabling comes last so the component ends up enabled. If the enable call throws after
        // the disable succeeded, the error is ignored and the component stays disabled.
        try {
            val thisComponent = ComponentName(this, NotificationMonitorService::class.java)
            val pm = packageManager
            pm.setComponentEnabledSetting(
                thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (ignore: Throwable) {
        }
    }

    // schedules an exact alarm at the given time of day, moved to tomorrow if already past
    private fun scheduleAlarm(hour: Int, minute: Int, action: String, context: Context, exact: Boolean) {
        val target = Calendar.getInstance()
        target.set(Calendar.HOUR_OF_DAY, hour)
        target.set(Calendar.MINUTE, minute)
        target.set(Calendar.SECOND, 0)
        target.set(Calendar.MILLISECOND, 0)
        val now = Calendar.getInstance()
        // Example: a target of 07:00 requested at 09:15 lies in the past and moves to 07:00
        // tomorrow. A target equal to the current millisecond is not moved.
        if (target.timeInMillis < now.timeInMillis) {
            target.add(Calendar.DAY_OF_MONTH, 1)
        }
        val triggerAt = target.timeInMillis
        try {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.action = action
            // The request code comes from BatteryModeHelper.getTimingId for the action. Scheduling
            // the same action and code again replaces the earlier alarm, because AlarmManager
            // matches equal PendingIntents.
            val pi = PendingIntent.getBroadcast(
                context,
                BatteryModeHelper.getTimingId(action),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            am?.let {
                // From Android M, setExactAndAllowWhileIdle lets the alarm fire in Doze; earlier
                // versions use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    it.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
                } else {
                    it.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pi)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun registerReceivers() {
        /*
        * 注册定时广播
        * */
        try {
            // The companion's alarmReceiver is set only after registerReceiver succeeds, so
            // onDestroy never unregisters a receiver that was never registered.
            val receiver = AlarmReceiver()
            val alarmFilter: IntentFilter = IntentFilter()
            alarmFilter.addAction("heartbeat")
            alarmFilter.addAction("config")
            alarmFilter.addAction("auto_junk_file")
            alarmFilter.addAction("auto_safe")
            alarmFilter.addAction("vip_and_ad_switch")
            alarmFilter.addAction("register_retry")
            alarmFilter.addAction("retry_net")
            alarmFilter.addAction("battery_timing")
            alarmFilter.addAction("battery_timing_inner")
            alarmFilter.addAction("battery_timing_recovery")
            alarmFilter.addAction("BACKGROUND_SERVICE_RUN")
            registerReceiver(receiver, alarmFilter)
            alarmReceiver = receiver
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        /*
        * 注册电量广播
        * */
        batteryReceiver = BatteryReceiver()
        // Battery Changes
        val batteryChangedFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryReceiver?.let { battery ->
            registerReceiver(battery, batteryChangedFilter)
            // Posted with this service and the same battery filter to run one second after
            // registration.
            BaseApp.postDelayed(ComponentInitTask(this, batteryChangedFilter), 1000)
        }

        /*
       * 注册屏幕点亮广播
       * */
        try {
            screenOnReceiver = ScreenOnReceiver()
            val screenFilter = IntentFilter()
            // Screen on, screen off and user-present (unlock) broadcasts all go to the same
            // receiver.
            screenFilter.addAction(Intent.ACTION_SCREEN_ON)
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
            screenFilter.addAction(Intent.ACTION_USER_PRESENT)

            screenOnReceiver?.let {
                registerReceiver(it, screenFilter)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        /*
       * 注册系统下载广播
       * */
        try {
            downloadReceiver = SystemDownloadReceiver()
            // Receives DownloadManager completion broadcasts for as long as this service keeps it
            // registered.
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        /*
       * 注册HOME键广播
       * */
        try {
            homeWatcherReceiver = HomeWatcherReceiver()
            // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast that signals the home key here; a
            // failure to register is silently ignored.
            val homeFilter: IntentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            registerReceiver(homeWatcherReceiver, homeFilter)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * For auto-junk and auto-safe, an open command cancels the alarm first only when the time
     * changed, then reschedules; a closed command only cancels. Battery commands are buffered
     * under backpressure and subscribed on the io scheduler.
     */
    private fun subscribeEvents() {
        disposables?.add(
            EventBus.getInstance()
                .observe(AutoJunkFileCommand::class.java)
                .subscribe(Consumer {
                    if (it != null) {
                        if (it.isOpen) {
                            if (it.isChangeTime) {
                                cancelAlarm(this, "auto_junk_file")
                            }
                            AutoJunkSchedule.scheduleAlarm(this)
                        } else {
                            cancelAlarm(this, "auto_junk_file")
                        }
                    }
                }, ErrorLogger.autoJunkError)
        )
        disposables?.add(
            EventBus.getInstance()
                .observe(AutoSafeCommand::class.java)
                .subscribe(Consumer {
                    if (it != null) {
                        if (it.isOpen) {
                            if (it.isChangeTime) {
                                cancelAlarm(this, "auto_safe")
                            }
                            AutoSafeSchedule.scheduleAlarm(this)
                        } else {
                            cancelAlarm(this, "auto_safe")
                        }
                    }
                }, ErrorLogger.autoSafeError)
        )
        disposables?.add(
            EventBus.getInstance().observe(BatteryCommand::class.java).onBackpressureBuffer()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(Consumer {
                    handleBatteryCommand(this, it)
                }, NoopErrorConsumer.instance)
        )
    }

    /**
     * Restores the auto-junk and auto-safe alarms from their saved switches, sends a heartbeat
     * broadcast, schedules the periodic job and then runs battery timing in the background.
     */
    private fun startScheduledJobs() {
        if (PreferenceHelper.getInstance().getBoolean("auto_junk_file", false)) {
            AutoJunkSchedule.scheduleAlarm(this)
        }
        if (PreferenceHelper.getInstance().getBoolean("auto_safe", false)) {
            AutoSafeSchedule.scheduleAlarm(this)
        }
        sendAlarmBroadcast(this, "heartbeat")
        // The periodic job backs up the time tick: JobSchedulerService starts TimeTickerService.
        try {
            (getSystemService(Context.JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler).schedule(
                android.app.job.JobInfo.Builder(1001, ComponentName(this, JobSchedulerService::class.java))
                    .setPeriodic(15 * 60 * 1000L).build()
            )
        } catch (e: Throwable) {
        }
        // Battery timing runs through runInBackground, so its 8-second config delay starts from
        // there and not from onCreate.
        CoroutineScopes.runInBackground {
            scheduleBatteryTiming(this)
        }
    }

    /**
     * Error consumer chosen by type: 0 for the auto-junk subscription and 1 for the auto-safe one.
     * Both cast the error to Throwable, and any other type throws NullPointerException.
     */
    class ErrorLogger<T>(val type: Int) : Consumer<T> {
        companion object {
            @JvmField
            val autoJunkError = ErrorLogger<Any>(0)
            @JvmField
            val autoSafeError = ErrorLogger<Any>(1)
        }

        override fun accept(t: T) {
            when (type) {
                0 -> {
                    val throwable = t as Throwable
                    throwable.message
                }

                1 -> {
                    val throwable = t as Throwable
                    throwable.message
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Accepts and ignores any error. Under RxJava rules an error still ends the battery
     * subscription, so later battery commands are no longer handled.
     */
    class NoopErrorConsumer<T> : Consumer<T> {
        companion object {
            @JvmField
            val instance = NoopErrorConsumer<Any>()
        }

        override fun accept(t: T) {}
    }
}
