/*
 * Loads the installed non-system apps on a background thread, measures each app's storage, and
 * hands the sorted list with a running total to an AppManageView. Construction reads yearly usage
 * stats into a package-to-last-used map and subscribes to AppCommand events, so single apps can be
 * added to or removed from the list in place. Those events are dropped while loadAppList has
 * isLoading set. saveData copies the list, map and total into AppManageCache, and restoreFromCache
 * reads them back. Below Android O the reflective size query returns 0, and a binder callback adds
 * the real size later on the main thread.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.app.usage.StorageStatsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.command.AppCommand
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BasePresenter
import com.pelrivik.android.base.EventBus
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID

class AppManagePresenter<T:AppManageView>(private val appContext: Context, u: T) : BasePresenter<T>(u) {

    /**
     * Running sum of measured sizes. fillAppInfo and SizeUpdateTask add to it, a removal in
     * onAppChanged subtracts from it, and restoreFromCache replaces it.
     */
    private var totalSize: Long = 0
    private var appList: MutableList<AppInfo>? = null
    /**
     * Set while loadAppList runs; onAppChanged ignores every command until it is cleared.
     */
    private var isLoading: Boolean = false
    /**
     * Main-thread handler used by SizeUpdateTask, so that results from the binder callback update
     * fields and the view on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var disposable: io.reactivex.disposables.Disposable? = null
    private var usageStatsManager: UsageStatsManager? = null
    private var usageMap: MutableMap<String, Long>? = null

    init {
        disposable = null
        usageMap = null
        usageStatsManager = BaseApp.getInstance().getContext().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Queries yearly usage buckets from time 0 to now. A thrown error leaves usageMap null,
        // which later selects install-time sorting and passes hasSort=false to the view.
        var usageStatsMap = try {
            usageStatsManager?.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, 0, System.currentTimeMillis())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (usageStatsMap != null) {
            usageMap = HashMap()
            for (usageStats in usageStatsMap) {
                val packageName = usageStats.packageName
                val lastTime = usageStats.lastTimeUsed
                var launchCount = 0L
                try {
                    launchCount = getLaunchCount(usageStats)
                    if (launchCount != 0L) {
                        getLaunchCount(usageStats)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Several buckets can name the same package, and only the latest lastTimeUsed is
                // kept: buckets with 100 and 250 leave 250.
                val lastTime2 = usageMap?.get(packageName)
                if (lastTime2 == null || lastTime2 < lastTime) {
                    usageMap?.put(packageName, lastTime)
                }
            }
        }
        // Receives AppCommand events bound to the view's lifecycle and delivered on the main
        // thread. The view must already be attached, because viewRef is dereferenced with !!.
        EventBus.getInstance().observe(AppCommand::class.java).compose(viewRef.get()!!.bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onAppChanged, SilentErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    /**
     * 调用PackageManager隐藏API 获取应用大小
     */
    private fun getPackageSize(appInfo: AppInfo): Long {
        // Invokes the hidden getPackageSizeInfo by reflection. The size is not returned here, so
        // the method returns 0 and PackageStatsObserver delivers the real value later. Any
        // failure, including a missing method, is printed and swallowed.
        try {
            val pm = appContext.packageManager
            val methodInfo = PackageManager::class.java.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
            methodInfo.invoke(pm, appInfo.packageName, PackageStatsObserver(appInfo))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: AbstractMethodError) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * On Android O and later, asks StorageStatsManager for the uid's stats on the first listed
     * storage volume and returns cache plus data plus app bytes. UUID_DEFAULT is used when that
     * volume has no uuid, and an empty volume list gives 0. Older versions fall back to
     * getPackageSize, which returns 0 now and reports the size later.
     */
    private fun getStorageSize(appInfo: AppInfo, uid: Int): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appContext = BaseApp.getInstance().getContext()
            val storageStatsManager = appContext.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = appContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            var dataBytes = 0L
            val storageVolumes = storageManager.storageVolumes
            if (storageVolumes.size > 0) {
                val stats = storageStatsManager.queryStatsForUid(
                    if (storageVolumes[0].uuid == null) StorageManager.UUID_DEFAULT else UUID.fromString(storageVolumes[0].uuid), uid
                )
                dataBytes = stats.cacheBytes + stats.dataBytes + stats.appBytes
            }
            dataBytes
        }
        else {
            getPackageSize(appInfo)
        }
    }

    /**
     * Reads the non-public mLaunchCount field of UsageStats by reflection and parses its string
     * form; a missing field or a parse error gives 0.
     */
    private fun getLaunchCount(usageStats: UsageStats): Long {
        var count = 0L
        try {
            val field = usageStats.javaClass.getDeclaredField("mLaunchCount")
            count = field[usageStats].toString().toLong()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return count
    }

    /**
     * A null app does nothing. An unknown package throws inside getPackageInfo and is caught
     * before any field changes. A null applicationInfo stops after firstInstallTime is set, so no
     * size is added to totalSize.
     */
    private fun fillAppInfo(manager: PackageManager, app: AppInfo?) {
        app ?: return
        try {
            val pInfo = manager.getPackageInfo(app.packageName, PackageManager.GET_META_DATA) ?: return
            app.firstInstallTime = pInfo.firstInstallTime
            val info = pInfo.applicationInfo ?: return
            val size = getStorageSize(app, info.uid)
            totalSize += size
            app.size = size
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * A selected command measures the app and inserts it at index 0. Any other command removes the
     * first entry with the same package name and subtracts its size, so a total of 500 with a
     * removed app of 120 shows 380. With no match, the view is not refreshed.
     */
    fun onAppChanged(command: AppCommand) {
        if (isLoading) {
            return
        }
        if (command.selected) {
            try {
                fillAppInfo(appContext.packageManager, command.appInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (appList == null) {
                appList = ArrayList()
            }
            appList?.add(0, command.appInfo)
            viewRef.get()!!.showAppList(appList, totalSize, false, usageMap != null)
        } else {
            if (appList.isNullOrEmpty()) {
                return
            }
            val packageName = command.packageName ?: null
            appList?.let {
                var iterator = it.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (packageName != null && packageName == info.packageName) {
                        totalSize -= info.size
                        iterator.remove()
                        viewRef.get()!!.showAppList(appList, totalSize, false, usageMap != null)
                        return
                    }
                }
            }
        }
    }


    /**
     * 拿到安装应用信息
     */
    fun loadApps(integer: Int?): MutableList<AppInfo>? {
        // Copies the non-system entries from AppInstallReceiver's list and clears their selected
        // and notified flags. These are the same AppInfo objects that the receiver holds, so the
        // flags change there too.
        var result: ArrayList<AppInfo>? = null
        if (AppInstallReceiver.getAppInfoList() != null) {
            result = ArrayList<AppInfo>()
            for (appInfo in AppInstallReceiver.getAppInfoList()!!) {
                if (!appInfo.isSys) {
                    appInfo.isSelected = false
                    appInfo.isNotified = false
                    result.add(appInfo)
                }
            }
        }
        if (result != null && result.isNotEmpty()) {
            try {
                val pm = appContext.packageManager
                // Each app is measured and given its last-used time when usageMap has its package.
                // An exception stops the loop, and the later apps stay unfilled but are still
                // returned.
                for (info in result) {
                    fillAppInfo(pm, info)
                    usageMap?.let {
                        if (it.containsKey(info.packageName)) {
                            info.lastTimeUsed = it[info.packageName]!!
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When AdDataUtil.isEmptyCollection reports the result empty, a fresh empty list is
        // returned in its place.
        return if (com.jalvator.ads.device.AdDataUtil.isEmptyCollection(result)) ArrayList() else result
    }

    /**
     * Takes the list, usage map and total that saveData stored and shows them as already sorted,
     * without measuring the apps again.
     */
    fun restoreFromCache() {
        appList = AppManageCache.appList
        usageMap = AppManageCache.usageMap
        totalSize = AppManageCache.totalSize
        viewRef.get()!!.showAppList(appList, totalSize, true, usageMap != null)
        "AppManage========  onActivityCreated()   usageStatsMap:$usageMap,  mAppList:$appList,  mTotalSize:$totalSize"
    }

    /**
     * Hands the current state to AppManageCache for a later restoreFromCache; the list and map
     * objects are shared, not copied.
     */
    fun saveData() {
        AppManageCache.appList = appList
        AppManageCache.usageMap = usageMap
        AppManageCache.totalSize = totalSize
    }

    /**
     * Runs loadApps on the io scheduler and delivers the result on the main thread. The result is
     * dropped if the view or its activity is gone. isLoading is cleared after the list is shown or
     * on error.
     */
    fun loadAppList() {
        isLoading = true
        disposable = io.reactivex.Observable.just(1).map(this::loadApps).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ result ->
            val view = viewRef?.get()
            if (view == null || view.hostActivity == null || view.hostActivity?.isFinishing!!) {
                return@subscribe
            }
            appList = result
            result?.let {
                // With usage data, the list is ordered by LastUsedComparator; otherwise it is
                // ordered by InstallTimeComparator.
                if (usageMap == null) {
                    Collections.sort(it, InstallTimeComparator.INSTANCE)
                }
                else {
                    Collections.sort(it, LastUsedComparator.INSTANCE)
                }
                // 添加广告数据
                if (appList?.size!! > 0) {
                    val ad = AppInfo()
                    ad.isAd = true
                    appList?.add(1, ad)
                }
            }
            view.showAppList(appList, totalSize, true, usageMap != null)
            isLoading = false
        }, { isLoading = false }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
    }

    /**
     * Disposes the pending load so that its result no longer reaches the view. The EventBus
     * subscription ends through the view lifecycle binding instead.
     */
    fun release() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Callback for the hidden size query. It sums cache, data and code sizes and posts the result
     * to mainHandler, because binder callbacks arrive on a binder thread.
     */
    internal inner class PackageStatsObserver(private val info: AppInfo) : IPackageStatsObserver.Stub() {
        override fun onGetStatsCompleted(stats: PackageStats, succeeded: Boolean) {
            val size = stats.cacheSize + stats.dataSize + stats.codeSize
            mainHandler.post(SizeUpdateTask(size))
        }

        inner class SizeUpdateTask(private val size: Long) : Runnable {
            override fun run() {
                // Adds to the same running totalSize and reports both the single app and the new
                // total to the view.
                totalSize += size
                info.size = size
                viewRef?.get()?.updateAppSize(info, totalSize)
            }
        }
    }
}
