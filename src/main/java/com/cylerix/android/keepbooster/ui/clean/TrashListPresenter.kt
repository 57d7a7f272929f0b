/*
 * Runs the junk scan as a chain of RxJava steps: DCIM thumbnails, uninstall residue, useless APKs,
 * ad folders, then app caches. Each source runs on an IO thread and its consumers on the main
 * thread. Each loader stores its result on the presenter and calls an add…Items method, which
 * rebuilds that kind's TrashGroup in scanResult. Each step's result handling starts the next step,
 * or calls finishScan once stopped. finishScan keeps the results in package-level fields and
 * subscribes TrashScanSource to lay out the list. startClean sends the selected paths to the clean
 * animation. A 60 s timeout and a minimum-duration wait run alongside the steps.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AdTotalTrash
import com.cylerix.android.keepbooster.data.model.AppCache
import com.cylerix.android.keepbooster.data.model.DCIMThumbnails
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashFile
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.data.model.UninstallResidual
import com.cylerix.android.keepbooster.data.model.UselessApk
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BasePresenter
import com.pelrivik.android.base.common.BaseConstants
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.model.AppInfo
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import g.b.a.strings.StringHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference

/**
 * Posted runnable that acts on the task's presenter by index. Index 0 sets status 5 and refreshes
 * the shown size while the view is alive, 1 handles the scan timeout, and any other index throws.
 */
class TrashScanTaskRunnable(private val index: Int, private val task: TrashScanTask): Runnable {
    override fun run() {
        val presenter = task.presenter
        when (index) {
            UPDATE_JUNK_PROCESS_TYPE -> if (presenter.isViewAlive()) {
                presenter.trashListStatus = 5
                presenter.refreshTrashSize()
            }
            TIMEOUT_TYPE ->
                presenter.onTimeoutScan()
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val UPDATE_JUNK_PROCESS_TYPE = 0
        const val TIMEOUT_TYPE = 1
    }
}

/**
 * Notifies the view by index, but only while it is alive: 0 hides scanning, 1 refreshes the list
 * and 2 shows the current scan type. Other indices throw.
 */
class TrashScanStepRunnable(private val index: Int, private val presenter: TrashListPresenter): Runnable {
    override fun run() {
        when (index) {
            0 -> if (presenter.isViewAlive()) {
                presenter.notifyViewScanDone()
            }
            1 -> if (presenter.isViewAlive()) {
                presenter.notifyViewState()
            }
            2 -> if (presenter.isViewAlive()) {
                presenter.notifyViewShowLoading()
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * RxJava 1 source that passes each non-empty path to LargeFileManager.removeChildByPath and
 * TrashScanner.deletePath, then emits one empty string and completes.
 */
internal class DeleteFilesOnSubscribe(private val paths: List<String>): rx.Observable.OnSubscribe<String> {
    override fun call(t: rx.Subscriber<in String>?) {
        val subscriber: rx.Subscriber<in String> = t as rx.Subscriber<in String>
        for (path in paths) {
            if (!TextUtils.isEmpty(path)) {
                LargeFileManager.removeChildByPath(path)
                TrashScanner.getInstance().deletePath(path)
            }
        }
        subscriber.onNext("")
        subscriber.onCompleted()
    }

}

/**
 * Ignores the value; the cast fails only on a non-String.
 */
internal class NoopStringConsumer: rx.functions.Action1<Any?> {
    override fun call(t: Any?) {
        t as String?
    }

    companion object {
        val INSTANCE = NoopStringConsumer()
    }
}

/**
 * RxJava 1 error handler that reads the message and drops it, so an error ends the stream without
 * being rethrown as unhandled.
 */
internal class LogErrorConsumer: rx.functions.Action1<Any?> {
    override fun call(t: Any?) {
        t?.let {
            t as Throwable
            t.message
        }
    }

    companion object {
        val INSTANCE = LogErrorConsumer()
    }
}

/**
 * RxJava 2 counterpart that likewise swallows the error.
 */
internal class IgnoreErrorConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
            t.message
        }
    }

    companion object {
        val INSTANCE = IgnoreErrorConsumer()
    }
}

/**
 * Walks the directories from the storage root through the scanner on the subscribing thread, then
 * emits true and completes.
 */
internal class ClearCacheOnSubscribe: ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        TrashScanner.getInstance().traverseDirectories(BaseConstants.STORAGE_ROOT)
        emitter.onNext(true)
        emitter.onComplete()
    }

    companion object {
        val INSTANCE = ClearCacheOnSubscribe()
    }
}

internal class NoopConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
    }

    companion object {
        val INSTANCE = NoopConsumer()
    }
}

/**
 * Swallows any error passed to it.
 */
internal class ErrorNoopConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
        t?.let {
            t as Throwable
        }
    }

    companion object {
        val INSTANCE = ErrorNoopConsumer()
    }
}

/**
 * Holds the presenter a posted TrashScanTaskRunnable acts on.
 */
class TrashScanTask(val presenter: TrashListPresenter)

/**
 * Drives the junk scan of TrashListActivity: the DCIM thumbnails, uninstall residue, useless APKs,
 * ad folders and app caches are scanned one after the other, each kind becomes one group of the
 * list, and the selected files go to TrashCleanAnimationActivity to be deleted.
 */
class TrashListPresenter(private val context: Context, view: TrashListActivity) : BasePresenter<TrashListActivity>(view) {

    /**
     * Latest result of each step, written by the loaders on IO threads and read on the main
     * thread; each is null until its step runs.
     */
    var appCache: AppCache? = null
    var uninstallResidual: UninstallResidual? = null
    var adTotalTrash: AdTotalTrash? = null
    var uselessApk: UselessApk? = null
    var dcimThumbnails: DCIMThumbnails? = null
    /**
     * Installed apps keyed by String, loaded once and passed to the app-cache scan.
     */
    var appInfoMap: ArrayMap<String, List<AppInfo>>? = null

    // 1 DCIM thumbnails, 2 uninstall residue, 3 useless APKs, 4 ad folders, 5 app caches
    var currentScanType = 0
    /**
     * Set to 1 when the scan finishes and to 5 by the progress runnable.
     */
    var trashListStatus = 0

    // The groups shown in the list, one per junk kind, in the order the kinds are scanned.
    val scanResult = ArrayList<TrashGroup>()

    /**
     * Set by stopScan; the step consumers check it and end the scan instead of starting the next
     * step.
     */
    private var stopped = false
    /**
     * Keeps startScan from running twice; only onScanFinished clears it.
     */
    private var scanning = false
    /**
     * Set when the timeout fires; startScan clears it.
     */
    private var waitTimeout = false
    /**
     * Taken from System.nanoTime in startScan; the cache consumers measure the elapsed time from
     * it.
     */
    private var scanStartNanos = 0L
    /**
     * Only the latest step's subscription is kept: each subscribeScan overwrites it without
     * disposing the old one, so onDestroy disposes only the current step.
     */
    private var scanDisposable: Disposable? = null
    /**
     * The minimum-duration wait; releaseWait and onDestroy dispose it.
     */
    private var waitDisposable: Disposable? = null
    /**
     * A single shared instance, so finishScan and onDestroy can remove the delayed post with
     * removeCallbacks.
     */
    private val timeoutTask = TrashScanTaskRunnable(TrashScanTaskRunnable.TIMEOUT_TYPE, TrashScanTask(this))

    fun getViewRef(): SoftReference<TrashListActivity>? = viewRef

    /**
     * True only when the soft reference still holds an activity that is neither finishing nor
     * destroyed; most view calls check it.
     */
    fun isViewAlive(): Boolean {
        val view = viewRef?.get()
        return view != null && !view.isFinishingOrDestroyed()
    }

    fun isStopped(): Boolean = stopped

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    fun getScanStartNanos(): Long = scanStartNanos

    fun isWaitTimeout(): Boolean = waitTimeout

    /**
     * Reuses the last result while it is still valid, else scans again; the scan is reported as
     * timed out after the configured average scan time.
     */
    fun startScan() {
        // A call made while a scan is running does nothing.
        if (scanning) return
        scanning = true
        stopped = false
        waitTimeout = false
        scanStartNanos = System.nanoTime()
        // Cleared before either path, so groups from an earlier scan never mix in.
        scanResult.clear()
        TrashScanner.getInstance().start()
        // When the stored result is still valid, no step runs and no timeout is posted;
        // TrashScanSource lays out the list from the stored result.
        if (isResultAvailable()) {
            subscribeScan(ObservableCreate(TrashScanSource(this, false)), TrashFinishSuccessConsumer(this, false), TrashFinishErrorConsumer(this, false))
            return
        }
        // After 60 s the timeout runnable calls onTimeoutScan, unless finishScan or onDestroy has
        // removed it first.
        BaseApp.postDelayed(timeoutTask, 60000L)
        currentScanType = 1
        refreshCurrentType()
        subscribeScan(ObservableCreate(ThumbnailLoader(this)), DcimScanSuccessConsumer(this), DcimScanErrorConsumer(this))
    }

    /**
     * The new Disposable replaces the previous one.
     */
    private fun subscribeScan(source: ObservableCreate<Any>, onNext: Consumer<in Any>, onError: Consumer<in Throwable>) {
        scanDisposable = source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
    }

    /**
     * Refreshes the list first, so the thumbnail group appears before step 2 starts.
     */
    fun onDcimThumbnailsScanned() {
        notifyViewState()
        currentScanType = 2
        refreshCurrentType()
        subscribeScan(ObservableCreate(UninstallResidualScanSource(this)), UninstallResidualSuccessConsumer(this), UninstallResidualErrorConsumer(this))
    }

    /**
     * Only refreshes the list; step 3 starts separately through continueAfterUninstallResidual.
     */
    fun onUninstallResidualScanned() {
        notifyViewState()
    }

    fun continueAfterUninstallResidual() {
        currentScanType = 3
        refreshCurrentType()
        subscribeScan(ObservableCreate(UselessApkScanSource(this)), UselessApkSuccessConsumer(this), UselessApkErrorConsumer(this))
    }

    /**
     * Only refreshes the list; step 4 starts separately through continueAfterUselessApk.
     */
    fun onUselessApkScanned() {
        notifyViewState()
    }

    fun continueAfterUselessApk() {
        currentScanType = 4
        refreshCurrentType()
        subscribeScan(ObservableCreate(AdTrashLoader(this)), AdTrashScanSuccessConsumer(this), AdTrashScanErrorConsumer(this))
    }

    /**
     * The app caches are scanned last; their consumers end the scan.
     */
    fun startSixthScan() {
        currentScanType = 5
        refreshCurrentType()
        subscribeScan(ObservableCreate(AppCacheLoader(this)), CacheScanSuccessConsumer(this), CacheScanErrorConsumer(this))
    }

    /**
     * A scan faster than the configured average waits for the rest of it, so the scan animation
     * runs its course.
     */
    fun startSizeScan(delay: Long) {
        // The delay is in milliseconds, as computed by the cache consumers.
        waitDisposable = ObservableCreate(DelaySource(this, delay))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WaitEndSuccessConsumer(this), WaitEndErrorConsumer(this))
    }

    /**
     * Hides scanning, then finishes the scan with timeout passed as the interrupted flag.
     */
    fun finishWait(timeout: Boolean, tag: String) {
        notifyViewHide()
        finishScan(timeout, tag)
    }

    /**
     * Keeps the scanned kinds for a later visit, then lays out every group from them.
     */
    fun finishScan(interrupted: Boolean, tag: String) {
        // The timeout is removed first, so it cannot fire after the scan has ended.
        BaseApp.getHandler().removeCallbacks(timeoutTask)
        TrashScanner.getInstance().stop()
        // Only an uninterrupted scan stores its results and the current time, so an interrupted
        // scan leaves the earlier stored result and timestamp as they were.
        if (!interrupted) {
            com.cylerix.android.keepbooster.ui.clean.appCache = appCache
            com.cylerix.android.keepbooster.ui.clean.uninstallResidual = uninstallResidual
            com.cylerix.android.keepbooster.ui.clean.adTotalTrash = adTotalTrash
            com.cylerix.android.keepbooster.ui.clean.uselessApk = uselessApk
            com.cylerix.android.keepbooster.ui.clean.dcimThumbnails = dcimThumbnails
            PreferenceHelper.getInstance().putLong("trash_result_avaliabe_timestamp", System.currentTimeMillis())
        }
        // Both complete and interrupted scans lay out the list through TrashScanSource with true;
        // the reuse path in startScan passes false.
        subscribeScan(ObservableCreate(TrashScanSource(this, true)), TrashFinishSuccessConsumer(this, false), TrashFinishErrorConsumer(this, false))
    }

    /**
     * Clears scanning so that startScan works again, then shows the groups with their total and
     * selected sizes.
     */
    fun onScanFinished() {
        scanning = false
        trashListStatus = 1
        currentScanType = 0
        if (isViewAlive()) {
            viewRef.get()?.showScanResult(scanResult, getTotalSize(), getSelectedSize())
        }
    }

    fun cleanAfterScan() {
        startClean()
    }

    /**
     * Stops a running scan: the step in progress ends it with what was found so far.
     */
    fun stopScan() {
        stopped = true
        TrashScanner.getInstance().cancel()
    }

    /**
     * The scan ran past its time: the view asks whether to stop it.
     */
    fun onTimeoutScan() {
        // The flag is set even when no prompt appears because the view is gone or the scan has
        // ended.
        waitTimeout = true
        if (isViewAlive() && scanning) {
            viewRef.get()?.showScanTimeout()
        }
    }

    fun onScanTimeout() {
        stopScan()
    }

    fun onScanDelayed() {
        onTimeoutScan()
    }

    /**
     * Records the current total as the size before cleaning.
     */
    fun onScanTimeRecorded() {
        TrashCleanManager.getInstance().setSizeBeforeClean(getTotalSize())
    }

    fun onAdClosed() {
        startClean()
    }

    /**
     * Later scans reuse the map loaded here.
     */
    fun ensureAppInfoMap() {
        if (appInfoMap == null) {
            appInfoMap = DeviceUtils.getInstalledAppsMap(context)
        }
    }

    /**
     * Stores the elapsed milliseconds under trash_scan_time_<type>; for example, type 4 started 3
     * s ago stores 3000. The loaders pass ad 4 and app cache 2, which is not currentScanType's
     * numbering.
     */
    fun reportScanTime(type: Int, start: Long) {
        PreferenceHelper.getInstance().putLong("trash_scan_time_$type", (System.nanoTime() - start) / 1000000L)
    }

    fun refreshCurrentType() {
        if (isViewAlive()) {
            // Posted to the UI thread, so the view is touched on that thread whichever thread
            // calls this.
            BaseApp.runOnUiThread { viewRef.get()?.showScanType(currentScanType) }
        }
    }

    fun refreshTrashSize() {
        if (isViewAlive()) {
            viewRef.get()?.showTrashSize(getTotalSize())
        }
    }

    /**
     * Passes the same scanResult list object each time.
     */
    fun notifyViewState() {
        if (isViewAlive()) {
            viewRef.get()?.refreshList(scanResult)
        }
    }

    fun notifyViewHide() {
        if (isViewAlive()) {
            viewRef.get()?.hideScanning()
        }
    }

    fun notifyViewScanDone() {
        if (isViewAlive()) {
            viewRef.get()?.hideScanning()
        }
    }

    fun notifyViewShowLoading() {
        if (isViewAlive()) {
            viewRef.get()?.showScanType(currentScanType)
        }
    }

    /**
     * Thumbnail rows, of type 5, all take the thumbnail label as their name.
     */
    fun addDcimThumbnailItems() {
        val thumbnails = dcimThumbnails ?: return
        putGroup(5, context.getString(R.string.trash_thumbnail), buildChildren(thumbnails.fileList, 5, context.getString(R.string.trash_thumbnail)))
    }

    fun addUninstallResidualItems() {
        // Residue rows, of type 9, are named by the last path segment, so /sdcard/foo/bar becomes
        // bar.
        putGroup(9, context.getString(R.string.trash_residual), buildChildren(uninstallResidual?.fileList, 9, null))
    }

    /**
     * Type 4 rows use the app name, or the file name when the app name is empty, and carry the APK
     * info.
     */
    fun addUselessApkItems() {
        val children = ArrayList<TrashChild>()
        uselessApk?.apkList?.forEach {
            val child = TrashChild()
            child.setPath(it.path)
            child.setName(if (TextUtils.isEmpty(it.appName)) it.fileName else it.appName)
            child.setSize(it.size)
            child.setTrashType(4)
            child.setApkInfo(it)
            child.setSelect(true)
            children.add(child)
        }
        putGroup(4, context.getString(R.string.trash_apk), children)
    }

    fun addAdTrashItems() {
        val children = ArrayList<TrashChild>()
        adTotalTrash?.adList?.forEach {
            val child = TrashChild()
            child.setName(it.name)
            child.setSize(it.totalSize)
            child.setTrashType(6)
            // One ad row covers several files: fileList holds all their paths, and path is the
            // first of them or null when there are none.
            child.fileList = it.fileList.map { file -> file.path }
            child.setPath(child.fileList.firstOrNull())
            child.setSelect(true)
            children.add(child)
        }
        putGroup(6, context.getString(R.string.trash_ad), children)
    }

    /**
     * Type 1 rows point at the app's cache path and list every cache file path.
     */
    fun addAppCacheItems() {
        val children = ArrayList<TrashChild>()
        appCache?.appList?.forEach {
            val child = TrashChild()
            child.setName(it.appInfo.name)
            child.setPackageName(it.appInfo.packageName)
            child.setSize(it.size)
            child.setTrashType(1)
            child.fileList = it.fileList?.map { file -> file.path } ?: ArrayList()
            child.setPath(it.appInfo.cachePath)
            child.setSelect(true)
            // One entry per cache folder: a row's whitelisting stores these (TrashDismissListener).
            child.setDetails(it.fileList?.map { file ->
                TrasjChildDetails().apply {
                    setPath(file.path)
                    setPackageName(it.appInfo.packageName)
                    setName(it.appInfo.name)
                    setSize(file.size)
                    setTrashType(1)
                    setSelect(true)
                }
            } ?: ArrayList())
            children.add(child)
        }
        putGroup(1, context.getString(R.string.trash_app_cache), children)
    }

    /**
     * Turns scanned files into selected rows of the given type; a null list gives an empty list,
     * for which putGroup adds no group.
     */
    private fun buildChildren(files: List<TrashFile>?, type: Int, name: String?): ArrayList<TrashChild> {
        val children = ArrayList<TrashChild>()
        files?.forEach {
            val child = TrashChild()
            child.setPath(it.path)
            child.setName(name ?: it.path.substringAfterLast('/'))
            child.setSize(it.size)
            child.setTrashType(type)
            child.setSelect(true)
            children.add(child)
        }
        return children
    }

    /**
     * One group per kind: a new scan of a kind replaces its group; a kind with nothing found has
     * none.
     */
    @Synchronized
    private fun putGroup(type: Int, name: String, children: List<TrashChild>) {
        // Synchronized because the loaders call this from IO threads.
        scanResult.removeAll { it.type == type }
        if (children.isEmpty()) return
        val group = TrashGroup()
        group.setType(type)
        group.setName(name)
        group.setChildList(children)
        // Groups start fully selected; for example, children of 10 and 30 bytes give a total of
        // 40, a chosen size of 40 and status 2.
        group.setTotalSize(children.sumOf { it.size })
        group.setChooseSize(group.totalSize)
        group.setChecked(true)
        group.setStatus(2)
        scanResult.add(group)
    }

    /**
     * Sums every group's total, whether selected or not.
     */
    fun getTotalSize(): Long = scanResult.sumOf { it.totalSize }

    /**
     * Counts only selected rows; for example, rows of 10 (selected) and 30 (unselected) give 10.
     */
    fun getSelectedSize(): Long = scanResult.sumOf { group -> group.childList.filter { it.isSelect }.sumOf { it.size } }

    fun updateGroupStatus(group: TrashGroup) {
        val selected = group.childList.count { it.isSelect }
        // Status 0 means none selected, 1 some and 2 all; for example, 1 of 3 selected gives 1,
        // with a chosen size equal to that row's size.
        group.setStatus(if (selected == 0) 0 else if (selected == group.childList.size) 2 else 1)
        group.setChooseSize(group.childList.filter { it.isSelect }.sumOf { it.size })
    }

    /**
     * The selected files go to the clean animation, which deletes them; the held result forgets
     * them.
     */
    fun startClean() {
        // Needs only a live reference, not isViewAlive.
        val view = viewRef?.get() ?: return
        val paths = ArrayList<String>()
        scanResult.forEach { group ->
            group.childList.filter { it.isSelect }.forEach { child ->
                if (child.fileList.isNullOrEmpty()) {
                    child.path?.let { paths.add(it) }
                } else {
                    paths.addAll(child.fileList)
                }
            }
        }
        // The size is read before removeTrash and clearCache run.
        val size = getSelectedSize()
        TrashCleanManager.getInstance().removeTrash(paths, false)
        clearCache()
        // The paths go through a static setter, not the intent. The source screen and first-scan
        // flag are copied from this activity's intent, as -1 and false when absent.
        TrashCleanAnimationActivity.setPendingPaths(paths)
        val intent = Intent(view, TrashCleanAnimationActivity::class.java)
        intent.putExtra("intent_trash_result_size", size)
        intent.putExtra("extra_from", view.intent.getIntExtra("extra_from", -1))
        intent.putExtra("is_first_risk_scaning", view.intent.getBooleanExtra("is_first_risk_scaning", false))
        view.startActivity(intent)
        view.finish()
    }

    fun isAdDisabled(): Boolean {
        // With a cached VIP state and isThrottledWall5s, returns the stored flag. Otherwise it
        // passes whether the current user's memberlevel is above 0 to setFlagAndRead.
        return if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            StringHelper.readFlag()
        } else {
            val user = UserManager.currentUser()
            StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
        }
    }

    fun getAdPosition(): String = "Junkfiles_Clean_Insert"

    override fun onDestroy() {
        // Removes the pending timeout and disposes the current step and any wait.
        BaseApp.getHandler().removeCallbacks(timeoutTask)
        scanDisposable?.dispose()
        waitDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun releaseWait(presenter: TrashListPresenter) {
            // Disposes the minimum-duration wait and drops the reference to it.
            presenter.waitDisposable?.dispose()
            presenter.waitDisposable = null
        }
    }
}
