/*
 * Keeps an in-memory map of installed packages keyed by package name, filled by one full scan and
 * then kept current by package broadcasts. getInstalledAppInfoForRegister registers a receiver for
 * add, replace and remove, then after 500 ms runs loadInstalledApps, which feeds every package
 * through upsertAppInfo with names from a per-language name cache or the package label. onReceive
 * refreshes or drops entries, posts an AppCommand on the EventBus and, for some updates, starts
 * InstallService through KeepLiveService. The companion's getters answer name, icon, version and
 * presence queries from the same shared map.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.command.AppCommand
import com.cylerix.android.keepbooster.data.local.AppNameCacheDao
import com.cylerix.android.keepbooster.data.local.helper.DaoManager
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.model.AppNameCache
import com.cylerix.android.keepbooster.notification.service.InstallService
import com.cylerix.android.keepbooster.service.KeepLiveService
import com.cylerix.android.keepbooster.util.getAppIcon
import com.jalvator.ads.device.AdDataUtil
import com.android.pelrivik.ad.AdHelper
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ChannelUtils
import com.pelrivik.android.base.utils.CoroutineScopes
import app.device.info.DeviceUtils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.motion.widget.isCleanSwitchOn
import androidx.constraintlayout.motion.widget.reduceDefaultTrash
import androidx.constraintlayout.motion.widget.updateDefaultTrashFromDisk

/**
 * Instances are created and registered at runtime by getInstalledAppInfoForRegister, and onReceive
 * acts on the package named in each broadcast's data URI.
 */
class AppInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Falls back to the application context when the system passes null, so packageManager
        // below can still be reached.
        val context = context ?: BaseApp.getInstance().application
        val action = intent?.action
        // Package broadcasts carry a package: URI, so schemeSpecificPart is the bare name, e.g.
        // package:com.example.app gives com.example.app.
        val pkg = intent?.data?.schemeSpecificPart
        if (AdDataUtil.isEmptyText(action) || AdDataUtil.isEmptyText(pkg)) {
            return
        }
        // During an update Android also sends REMOVED and ADDED with EXTRA_REPLACING set; checking
        // the flag means an update is handled once, through REPLACED, and not as a removal
        // followed by a fresh install.
        val replacing = intent?.getBooleanExtra(Intent.EXTRA_REPLACING, false) ?: false
        // && binds tighter than ||, so this reads as (ADDED and not replacing) or REPLACED.
        if (action == Intent.ACTION_PACKAGE_ADDED && !replacing || action == Intent.ACTION_PACKAGE_REPLACED) {
            // Locks this receiver instance, while loadInstalledApps locks the companion object, so
            // a broadcast and the startup scan do not exclude each other.
            synchronized(this) {
                val pm = context.packageManager
                try {
                    // If the package is already gone this throws NameNotFoundException, the outer
                    // catch swallows it, and neither the map update nor the event happens.
                    val info = pm.getApplicationInfo(pkg!!, 0)
                    reduceDefaultTrash(info.sourceDir)
                    val name: String = info.loadLabel(pm).toString()
                    val isSys: Boolean = (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    val from = pm.getInstallerPackageName(pkg)
                    val pkgInfo = pm.getPackageInfo(pkg, 0)
                    // longVersionCode exists only from API 28 (P); older devices widen the int
                    // versionCode to Long.
                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pkgInfo.longVersionCode else pkgInfo.versionCode.toLong()
                    // checkExist false reuses an existing entry for pkg, so it keeps its index;
                    // only a package not yet in the map gets a new one.
                    val appInfo = upsertAppInfo(pkg!!, name, isSys, false, from, versionCode)
                    // The install-service path runs only for updates, when isCleanSwitchOn() is
                    // true and the stored orientation is portrait.
                    if (action == Intent.ACTION_PACKAGE_REPLACED
                        && isCleanSwitchOn()
                        && BoosterApplication.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ) {
                        // Returning here also skips the EventBus post below, so updates of this
                        // app itself post no AppCommand, though its map entry was already
                        // refreshed.
                        if (pkg == context.packageName) {
                            return
                        }
                        // Only NameNotFoundException suppresses the service start; any other
                        // failure leaves installInfo null, and a bare PackageInfo carrying just
                        // the package name is sent instead.
                        var isError = false
                        var installInfo: PackageInfo? = null
                        try {
                            installInfo = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            isError = true
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }

                        if (!isError) {
                            if (installInfo == null) {
                                installInfo = PackageInfo()
                                installInfo.packageName = pkg
                            }
                            val service = Intent(context, InstallService::class.java)
                            // "install_pkg_info" carries the PackageInfo as a Parcelable and
                            // "is_replace" marks the event as an update.
                            service.putExtra("install_pkg_info", installInfo)
                            service.putExtra("is_replace", true)
                            KeepLiveService.startServiceRouted(context, service)
                        }
                    }
                    // Subscribers receive selected = true for added or updated packages, with the
                    // refreshed AppInfo attached.
                    EventBus.getInstance().post(AppCommand().apply {
                        this.selected = true
                        this.packageName = pkg
                        this.appInfo = appInfo
                    })
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        } else if (action == Intent.ACTION_PACKAGE_REMOVED && !replacing) {
            // Removal drops the map entry and posts selected = false without an appInfo; the
            // removed entry's index is not handed out again.
            updateDefaultTrashFromDisk()
            appInfoMap?.remove(pkg!!)
            EventBus.getInstance().post(AppCommand().apply {
                this.selected = false
                this.packageName = pkg
            })
        }
    }

    companion object {
        /**
         * Written from broadcasts, the delayed scan and scheduler tasks on different threads,
         * hence the concurrent map.
         */
        private var appInfoMap: MutableMap<String, AppInfo>? = ConcurrentHashMap()

        /**
         * Gives each newly created AppInfo the next index; it is only incremented, so indices
         * follow creation order for the life of the process.
         */
        private var nextIndex = 0

        /**
         * One thread runs the delayed tasks one at a time, in the order of their delays.
         */
        private val scheduler = Executors.newSingleThreadScheduledExecutor()

        /**
         * Set before registering, so a call that fails during registration is not tried again.
         */
        private var registered = false

        @JvmStatic
        fun getInstalledAppInfoForRegister(context: Context?) {
            if (!registered) {
                try {
                    registered = true
                    @Suppress("DEPRECATION")
                    val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
                    filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                    filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                    filter.addDataScheme("package")
                    val recv = AppInstallReceiver()
                    context?.registerReceiver(recv, filter)
                    CoroutineScopes.runAfterDelay(500) {
                        try {
                            loadInstalledApps(context)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * Walks every installed package except this app and stores an AppInfo for each. The name
         * comes from the AppNameCache row matching the package and the current locale language; if
         * there is none, the label is loaded on the spot.
         */
        private fun loadInstalledApps(ctx: Context?) {
            val context = ctx ?: BaseApp.getInstance().application
            synchronized(this) {
                val pm = context.packageManager
                val pkgs = pm.getInstalledPackages(0)
                if (pkgs.isNotEmpty()) {
                    // The language is read once, so every entry and scheduled task in this scan
                    // uses the same value even if the locale changes mid-scan.
                    val langRef = Ref.ObjectRef<String>()
                    langRef.element = DeviceUtils.getLocale().language
                    // Staggers deferred work in steps of 200 ms: the first task at 0 ms, the
                    // second at 200 ms, the third at 400 ms.
                    var delayCount = 0
                    pkgs.forEach { pkgInfo ->
                        try {
                            var appName: String? = null
                            if (AdDataUtil.isNotEmptyText(pkgInfo.packageName) && pkgInfo.applicationInfo != null
                            ) {
                                if (context.packageName != pkgInfo.packageName) {
                                    if ("com.facebook.katana" == pkgInfo.packageName) {
                                        AdHelper.reportFacebookGGActive()
                                    }
                                    val isSys: Boolean = (pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                                    val from = try {
                                        // A null or failing installer lookup becomes an empty
                                        // string, so every scanned entry gets a non-null from.
                                        pm.getInstallerPackageName(pkgInfo.packageName) ?: ""
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    val dao = DaoManager.getInstance()?.daoSession?.appNameCacheDao
                                    val query = dao?.queryBuilder()?.where(AppNameCacheDao.Properties.PackageName.eq(pkgInfo.packageName),
                                        AppNameCacheDao.Properties.Lang.eq(langRef.element))?.build()
                                    val result = query?.list()
                                    // Only the first matching cache row is used when several
                                    // exist.
                                    if (!result.isNullOrEmpty()) {
                                        appName = result!![0].name
                                    }
                                    // realTime is true when the cache gave no usable name; the
                                    // label is then loaded synchronously on this thread.
                                    val realTime = appName.isNullOrEmpty()
                                    if (realTime) {
                                        appName = pkgInfo.applicationInfo.loadLabel(pm).toString()
                                    }
                                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pkgInfo.longVersionCode else pkgInfo.versionCode.toLong()
                                    // checkExist true skips the map lookup, so a fresh AppInfo
                                    // with a new index replaces any entry a broadcast already
                                    // stored for this package.
                                    val cacheInfo = upsertAppInfo(pkgInfo.packageName, appName, isSys, true, from, versionCode)
                                    if (appName == null) {
                                        // Load the label later and store it in the name cache, one app every 200 ms
                                        val timer = Runnable {
                                            try {
                                                val label = pkgInfo.applicationInfo.loadLabel(pm).toString()
                                                cacheInfo.appName = label
                                                val cache = AppNameCache()
                                                cache.packageName = pkgInfo.packageName
                                                cache.lang = langRef.element
                                                cache.name = label
                                                DaoManager.getInstance()?.daoSession?.appNameCacheDao?.insertOrReplace(cache)
                                            } catch (e: Throwable) {
                                                e.printStackTrace()
                                            }
                                        }
                                        scheduler.schedule(timer, delayCount * 200L,
                                            TimeUnit.MILLISECONDS)
                                        delayCount++
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * Returns the entry for pkg after writing installer, name, system flag and version into
         * it. With checkExist false an existing entry is updated in place; otherwise, or when
         * absent, a new AppInfo with the next index is stored over any old one. A null from keeps
         * the previous installer; name is written even when null.
         */
        private fun upsertAppInfo(pkg: String, name: String?, isSys: Boolean, checkExist: Boolean,
                                  from: String?, versionCode: Long = 0L): AppInfo {
            if (appInfoMap == null) {
                appInfoMap = ConcurrentHashMap()
            }
            var appInfo: AppInfo? = null
            if (!checkExist) {
                appInfo = appInfoMap!![pkg]
            }
            // 是否为新增安装的包
            if (appInfo == null) {
                appInfo = AppInfo().apply {
                    index = nextIndex++
                }
            }
            appInfo.apply {
                if (from != null) {
                    this.from = from
                }
                this.packageName = pkg
                this.appName = name
                this.isSys = isSys
                this.longVersionCode = versionCode
            }
            appInfoMap!![pkg] = appInfo
            return appInfo
        }

        /**
         * Returns the live map entries, not copies, and clears their selected and notified flags
         * as a side effect, so callers share state with the cache.
         */
        fun getAppInfoList(): List<AppInfo>? {
            if (appInfoMap == null) {
                return null
            }

            val ret = mutableListOf<AppInfo>()
            appInfoMap!!.values.forEach {
                it.setSelected(false)
                it.setNotified(false)
                ret.add(it)
            }

            return ret
        }


        /**
         * Builds new AppInfo objects for non-system entries with flags cleared, so changes callers
         * make to them do not reach the cached entries.
         */
        fun getUserAppInfoCopies(): List<AppInfo>? {
            if (appInfoMap == null) {
                return null
            }
            val ret = mutableListOf<AppInfo>()
            appInfoMap!!.values.forEach {
                if (!it.isSys) {
                    ret.add(AppInfo().apply {
                        index = it.index
                        from = it.from
                        packageName = it.packageName
                        appName = it.appName
                        isSys = it.isSys
                        longVersionCode = it.longVersionCode
                        setSelected(false)
                        setNotified(false)
                    })
                }
            }

            return ret
        }

        /**
         * Same filter as getUserAppInfoCopies but hands out the shared entries themselves,
         * resetting their flags.
         */
        fun getUserAppInfos(): List<AppInfo>? {
            if (appInfoMap == null) {
                return null
            }
            val ret = mutableListOf<AppInfo>()
            appInfoMap!!.values.forEach {
                if (!it.isSys) {
                    it.setSelected(false)
                    it.setNotified(false)
                    ret.add(it)
                }
            }

            return ret
        }

        @JvmStatic
        fun getAppIcon(pkg: String?): Drawable? {
            try {
                val appInfo = if (appInfoMap == null || AdDataUtil.isEmptyText(pkg)) {
                    null
                } else {
                    appInfoMap!![pkg!!]
                }
                if (appInfo != null) {
                    if (appInfo.icon != null) {
                        val drawable = appInfo.icon.get()
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    // Resolves to the two-argument util getAppIcon imported above, not a recursive
                    // call to this method.
                    val icon = getAppIcon(pkg ?: "", BaseApp.getInstance().application)
                    if (icon != null) {
                        appInfo.icon = WeakReference(icon)
                        return icon
                    }
                }
                return null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun getAppName(pkg: String?): String? {
            return if (appInfoMap == null) {
                null
            } else if (AdDataUtil.isEmptyText(pkg)) {
                null
            } else {
                appInfoMap!![pkg!!]?.appName
            }
        }

        @JvmStatic
        fun getAppVersionCode(pkg: String?): Long {
            return when {
                AdDataUtil.isEmptyText(pkg) -> 0L
                pkg == BaseApp.getInstance().application?.packageName -> {
                    ChannelUtils.getVersionCode(BaseApp.getInstance().application)
                }
                appInfoMap == null || appInfoMap!![pkg] == null -> {
                    0L
                }
                else -> {
                    appInfoMap!![pkg]!!.longVersionCode
                }
            }
        }

        @JvmStatic
        fun isAnyInstalled(pkgs: Array<String?>?): Boolean {
            if (!pkgs.isNullOrEmpty()) {
                for (pkg in pkgs) {
                    if (isAppAvailable(pkg)) {
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun isInstalled(pkg: String?): Boolean {
            return if (pkg.isNullOrEmpty()) {
                false
            } else {
                try {
                    BaseApp.getInstance().application.packageManager.getPackageInfo(pkg, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
        }

        @JvmStatic
        fun isAppAvailable(pkg: String?): Boolean {
            return try {
                if (AdDataUtil.isEmptyText(pkg)) {
                    return false
                }
                if (pkg == BaseApp.getInstance().application?.packageName) {
                    return true
                }
                if (appInfoMap == null) {
                    return false
                }
                if (appInfoMap!![pkg!!] == null) {
                    return false
                }
                true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                false
            }
        }
    }
}
