/*
 * Runs virus scans of installed apps and single files through one shared VirusScanner engine, and
 * keeps found and ignored threats in preferences. Scans run on the RxJava IO scheduler and deliver
 * an ArrayList of ThreatInfo to a ScanCallback on the Android main thread. Each scan path calls
 * initEngine first, and its observer calls release on completion, which nulls the engine. A full
 * scan collects into the shared results list, and takeResults sets the flag that the scan loop
 * checks before each app. Stored entries match by package name for apps and by full path for
 * files.
 */
package com.cylerix.android.keepbooster.scan

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.data.ThreatInfoList
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyVirusActivity
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.isPackageInstalled
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import antivirus.VirusScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import java.io.File
import androidx.constraintlayout.motion.widget.isSecuritySwitchOn

/**
 * 病毒扫描
 */
@SuppressLint("StaticFieldLeak")
object ThreatScanner {
    /**
     * Set in AllAppsScanObserver.onSubscribe so that release() can dispose the full-app scan
     * subscription.
     */
    private var disposable: Disposable? = null
    /**
     * Threats found by the current full scan. startScan replaces it with a new empty list, and the
     * IO-thread scan appends to it.
     */
    private var results: ArrayList<ThreatInfo>? = null
    private var engine: VirusScanner? = null
    private var app: Application? = BaseApp.getInstance().application
    /**
     * Working directory handed to the engine; release() nulls it, which makes initEngine rebuild
     * the engine.
     */
    private var cacheDir: File? = null
    // Set when the results are taken; an ongoing full scan then stops scanning further apps
    private var scanning: Boolean = false
    /**
     * Falls back to the base app context when context is null. Nothing is shown for a null threat
     * or when isSecuritySwitchOn() returns false.
     */
    fun showVirusNotification(context: Context?, threat: ThreatInfo?) {
        val ctx = context ?: BaseApp.getInstance().context
        if (threat == null) {
            return
        }
        if (isSecuritySwitchOn()) {
            NotifyVirusActivity.show(ctx, threat)
        }
    }
    fun isScanning(): Boolean {
        return scanning
    }
    fun setScanning(isScanning: Boolean) {
        scanning = isScanning
    }
    @JvmStatic
    fun saveScanResults(threatInfoList: ArrayList<ThreatInfo>?, needDelete: Boolean = false) {
        if (threatInfoList != null && threatInfoList.isEmpty()) {
            return
        }
        var list = PreferenceHelper.getInstance().getObject("scan_threat_info_list_new") as ThreatInfoList?
        if (list == null) {
            list = ThreatInfoList()
        }
        if (list.list == null) {
            list.list = ArrayList()
        }
        if (needDelete) {
            list.list?.clear()
        }
        // Each new threat not already stored is inserted at index 0, so newer entries come first:
        // stored [A] plus new [B, C] becomes [C, B, A].
        threatInfoList?.forEach { threatInfo ->
            var isContain = false
            list.list?.forEach { threatInfoL ->
                isContain = (if (threatInfoL?.isApplication!!) {
                    threatInfoL?.packageName == threatInfo.packageName
                } else {
                    threatInfoL?.fileFullPath == threatInfo.fileFullPath
                }) || isContain
            }
            if (!isContain) {
                list.list?.add(0, threatInfo)
            }
        }
        PreferenceHelper.getInstance().putObject("scan_threat_info_list_new", list)
    }
    @JvmStatic
    fun addToIgnoreList(threatInfo: ThreatInfo?) {
        if (threatInfo == null) {
            return
        }
        var list = PreferenceHelper.getInstance().getObject("ignore_threat_info_list_new") as ThreatInfoList?
        if (list == null) {
            list = ThreatInfoList()
        }
        if (list.list == null) {
            list.list = ArrayList()
        }
        // Same duplicate rule as saveScanResults: the threat goes to the front only if no stored
        // entry matches, and the list is written back either way.
        var isContains = false
        list.list?.forEach {
            isContains = (if (it?.isApplication!!) {
                it?.packageName == threatInfo.packageName
            } else {
                it?.fileFullPath == threatInfo.fileFullPath
            }) || isContains
        }
        if (!isContains) {
            list.list?.add(0, threatInfo)
        }
        PreferenceHelper.getInstance().putObject("ignore_threat_info_list_new", list)
    }
    @JvmStatic
    fun removeFromIgnoreList(threatInfo: ThreatInfo?) {
        if (threatInfo == null) {
            return
        }
        val list = PreferenceHelper.getInstance().getObject("ignore_threat_info_list_new") as ThreatInfoList?
        if (!AdDataUtil.isNotEmpty(list?.list)) {
            return
        }
        val removeIndex =
            list?.list?.withIndex()?.findLast {
                val threat = it.value
                if (threat?.isApplication!!) {
                    return@findLast threat?.packageName == threatInfo.packageName
                } else {
                    return@findLast threat?.fileFullPath == threatInfo.fileFullPath
                }
            }?.index ?: -1
        if (-1 != removeIndex) {
            list?.list?.removeAt(removeIndex)
        }
        PreferenceHelper.getInstance().putObject("ignore_threat_info_list_new", list)
    }
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun getIgnoredThreats(): ArrayList<ThreatInfo> {
        // Keeps only ignored entries whose app is still installed or whose file still exists.
        // Stale entries drop out of the result but stay in preferences.
        val list = ArrayList<ThreatInfo>()
        val threatInfoList = PreferenceHelper.getInstance().getObject("ignore_threat_info_list_new") as ThreatInfoList?
        if (threatInfoList?.list != null) {
            threatInfoList.list?.forEach {
                if (it.isApplication) {
                    if (isPackageInstalled(null, it.packageName)) {
                        list.add(it)
                    }
                } else {
                    if (FileUtils.isFileExists(it.fileFullPath)) {
                        list.add(it)
                    }
                }
            }
        }
        return list
    }
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun getVisibleThreats(): ArrayList<ThreatInfo> {
        val list = ArrayList<ThreatInfo>()
        val threatInfoList = PreferenceHelper.getInstance().getObject("scan_threat_info_list_new") as ThreatInfoList?
        val ignoreList = getIgnoredThreats()
        if (threatInfoList?.list != null) {
            threatInfoList.list?.forEach {
                var isIgnored = false
                ignoreList.forEach { threatInfo ->
                    if (threatInfo.isApplication) {
                        if (threatInfo.packageName == it.packageName) {
                            isIgnored = true
                        }
                    } else {
                        if (threatInfo.fileFullPath == it.fileFullPath) {
                            isIgnored = true
                        }
                    }
                }
                if (!isIgnored) {
                    if (it.isApplication) {
                        if (isPackageInstalled(null, it.packageName)) {
                            list.add(it)
                        }
                    } else {
                        if (FileUtils.isFileExists(it.fileFullPath)) {
                            list.add(it)
                        }
                    }
                }
            }
        }
        return list
    }
    fun startScan(callback: ScanCallback?) {
        initEngine()
        // Resets the flag and the shared list before subscribing, so a new full scan starts
        // without carried-over results and is not cut short by an earlier takeResults.
        scanning = false
        results = ArrayList()
        try {
            // The scan runs on the IO scheduler and the observer receives the list on the main
            // thread. Exceptions thrown while subscribing are caught and ignored.
            ObservableCreate(AllAppsScanOnSubscribe)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(AllAppsScanObserver(callback))
        } catch (e: Throwable) {
        }
    }
    fun getResults(): ArrayList<ThreatInfo>? {
        return results
    }
    fun takeResults(): ArrayList<ThreatInfo> {
        // Setting the flag makes the running full scan emit the results gathered so far at its
        // next check. Callers get an empty list when no scan has started.
        scanning = true
        return results ?: ArrayList()
    }
    private fun scanPackage(packageName: String?, appName: String?): ThreatInfo? {
        // The installed APK is resolved from the package's sourceDir. If the lookup fails, apkFile
        // stays null and any engine result is discarded.
        var apkFile: File? = null
        if (!TextUtils.isEmpty(packageName)) {
            try {
                val pm = BaseApp.getInstance().context.packageManager
                val app = pm.getApplicationInfo(packageName!!, 0)
                apkFile = File(app.sourceDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val result = engine?.scanApk(apkFile)
        if (apkFile != null) {
            // A positive engine result marks a threat, while zero or a negative value gives null.
            // A null description or a missing engine also yields null.
            if (result != null && result > 0) {
                try {
                    val threatDesc = engine?.describeResult(result) ?: return null
                    return ThreatInfo(packageName = packageName, appName =
                        appName, fileFullPath = apkFile.absolutePath, virusName = threatDesc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }
    @JvmStatic
    fun deleteThreatFile(threatInfo: ThreatInfo?): Boolean {
        return try {
            FileUtils.deleteFile(threatInfo?.fileFullPath)
        } catch (e: Throwable) {
            false
        }
    }
    internal fun scanFile(filePath: String): ThreatInfo? {
        // Same rule as scanPackage: only a positive engine result with a non-null description
        // produces a ThreatInfo, here with no package or app name.
        val result = engine?.scan(File(filePath))
        if (result != null && result > 0) {
            try {
                val threatDesc = engine?.describeResult(result) ?: return null
                return ThreatInfo(packageName = null, appName = null, fileFullPath =
                    filePath, virusName = threatDesc)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
    fun release() {
        // Called from the scan observers' onComplete. Nulling engine and cacheDir forces
        // initEngine to build and initialize a new engine before the next scan.
        disposable?.dispose()
        engine?.release()
        engine = null
        cacheDir = null
    }
    fun initEngine() {
        // Rebuilds only when the engine, cache directory or application is missing, so repeated
        // calls between releases reuse one engine. Errors during setup are swallowed; if the
        // engine stays null, every scan helper returns null and scans report no threats.
        if (engine == null || cacheDir == null || app == null) {
            app = BaseApp.getInstance().application
            cacheDir = File(app!!.cacheDir.absolutePath)
            try {
                engine = VirusScanner()
                engine?.initialize(app!!, cacheDir!!)
                engine?.setDisabled(false)
            } catch (e: Throwable) {
            }
        }
    }
    fun scanSingleFile(
        filePath: String,
        activity: BaseActivity?,
        fragment: BaseFragment?,
        callback: ScanCallback?
    ) {
        // Wraps the one path in a list so that FileListScanOnSubscribe can be reused.
        // FileScanObserver releases the engine when the scan completes.
        val data = ArrayList<String>()
        data.add(filePath)
        initEngine()
        ObservableCreate(FileListScanOnSubscribe(data)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(FileScanObserver(callback))
    }
    fun scanApplication(
        appInfo: ApplicationInfo,
        activity: BaseActivity?,
        fragment: BaseFragment?,
        callback: ScanCallback?
    ) {
        initEngine()
        try {
            ObservableCreate(AppScanOnSubscribe(appInfo)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(AppScanObserver(callback))
        } catch (throwable: Throwable) {
            // If building the subscription throws, the callback receives an empty list on the
            // calling thread.
            callback!!.onScanResult(ArrayList())
        }
    }
    private object AllAppsScanOnSubscribe : ObservableOnSubscribe<ArrayList<ThreatInfo>> {
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<ThreatInfo>>) {
            // Scans apps one by one and appends hits to the shared results. Once takeResults has
            // set the flag, the emitter receives the results collected so far and completes.
            val appsList = AppInstallReceiver.getAppInfoList()
            appsList?.forEach {
                if (isScanning()) {
                    emitter.onNext(getResults() ?: ArrayList<ThreatInfo>())
                    emitter.onComplete()
                    return@forEach
                }
                val result = scanPackage(it.packageName, it.appName)
                result?.let {
                    getResults()?.add(result)
                }
            }
            // Normal end of the loop, also reached when the app list is null; in that case the
            // current, possibly empty, results are emitted.
            emitter.onNext(getResults() ?: ArrayList<ThreatInfo>())
            emitter.onComplete()
        }
    }
    private class AllAppsScanObserver(private val callback: ScanCallback?) : Observer<ArrayList<ThreatInfo>> {
        override fun onSubscribe(d: Disposable) {
            disposable = d
        }
        override fun onComplete() {
            release()
            disposable?.dispose()
        }
        override fun onNext(list: ArrayList<ThreatInfo>) {
            callback?.onScanResult(list)
        }
        override fun onError(e: Throwable) {
            // On failure, the callback gets the results found so far.
            e.message
            callback?.onScanResult(getResults() ?: ArrayList())
        }
    }
    private class AppScanOnSubscribe(private val appInfo: ApplicationInfo):
            ObservableOnSubscribe<ArrayList<ThreatInfo>> {
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<ThreatInfo>>) {
            val list = ArrayList<ThreatInfo>()
            // The app name comes from the package manager label. The single-item list is empty
            // when the app is clean or cannot be scanned.
            val result = scanPackage(appInfo.packageName,
                appInfo.loadLabel(BaseApp.getInstance().context.packageManager).toString())
            result?.let { list.add(it) }
            emitter.onNext(list)
            emitter.onComplete()
        }
    }
    private class AppScanObserver(private val callback: ScanCallback?) : Observer<ArrayList<ThreatInfo>> {
        override fun onSubscribe(d: Disposable) {
        }
        override fun onComplete() {
            // Completion releases the shared engine. Errors only read the message and do not reach
            // the callback.
            release()
        }
        override fun onNext(list: ArrayList<ThreatInfo>) {
            callback?.onScanResult(list)
        }
        override fun onError(e: Throwable) {
            e.message
        }
    }
    interface ScanCallback {
        /**
         * The scan observers call this on the main thread. The scan paths here always pass a
         * non-null list, which is empty when nothing was found.
         */
        fun onScanResult(results: ArrayList<ThreatInfo>?)
    }
}
