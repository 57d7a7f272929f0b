/*
 * Coordinates trash scanning and cleaning through one lazily created shared instance, with state 0
 * for idle, 1 for scanning and 2 for cleaning. requestScan and startScan register callers, then
 * either reuse a scan from the last 15 minutes or run GlobalTrashSource on the io scheduler.
 * finishScanning then cleans in the background when result callbacks are waiting, and otherwise
 * notifies at once. notifyResults informs scan listeners, result callbacks and any complete
 * callback, then resets the options, the cleaned size and the state. Many methods also post a
 * debounced, delayed report of the current size to the notification helper and preferences.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.model.GlobalTrash
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.TrashNotifyHelper
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.randomDelayMillis
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CleanUnitUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate

class TrashCleanManager private constructor() {

    /**
     * The current scan result; it is null before any scan and after clearTrash, and getTrashSize
     * then reports 0.
     */
    @JvmField internal var trash: GlobalTrash? = null
    /**
     * Listeners from startScan; notifyResults notifies each one once and then clears the list.
     */
    private val scanListeners = ArrayList<ScanListener>()
    /**
     * Callbacks from requestScan; when the list is non-empty a finished scan leads to
     * cleanInBackground, and notifyResults passes each the cleaned size and then clears the list.
     */
    private val resultCallbacks = ArrayList<ScanResultCallback>()
    /**
     * Only notifyResults sets the state back to 0; cleanInBackground sets 2 and startScan sets 1.
     */
    private var state = 0
    /**
     * Options passed to cleanAll; mergeCleanOptions fills them and notifyResults clears them after
     * each cycle.
     */
    private var cleanOptions: CleanState? = null
    /**
     * awaitScanComplete disposes of it to cut off a scan that is in progress.
     */
    @JvmField internal var disposable: Disposable? = null
    private var completeCallback: CompleteCallback? = null
    /**
     * The size recorded before a clean, which removeTrashAndReport uses to work out the freed
     * size.
     */
    private var sizeBeforeClean: Long = 0L
    /**
     * The value returned by the last cleanAll, passed to onSizeReady; notifyResults resets it to
     * 0.
     */
    private var cleanedSize: Long = 0L

    interface ScanResultCallback {
        fun onSizeReady(size: Long)
        fun onError(e: Throwable?)
    }

    interface ScanListener {
        fun onComplete()
        fun onError(e: Throwable?)
    }

    interface CompleteCallback {
        fun onComplete()
    }

    /**
     * An idle manager answers at once. During a scan the scan is dropped and the clean or
     * notification runs now. During a clean the callback waits for notifyResults.
     */
    fun awaitScanComplete(callback: CompleteCallback) {
        if (this.state == 0) {
            callback.onComplete()
            return
        }
        this.completeCallback = callback
        if (this.state == 1) {
            // Disposing stops the scan's result from reaching its observer, so completion is
            // driven from here instead.
            this.disposable?.dispose()
            this.disposable = null
            if (this.resultCallbacks.isNotEmpty()) {
                this.cleanInBackground()
            } else {
                this.notifyResults(true, null)
            }
        }
    }

    fun cleanUselessApk(path: String) {
        this.trash?.uselessApk?.clean(path)
    }

    /**
     * Removes the entries, then schedules a debounced report of the smaller size.
     */
    fun removeTrash(trashes: List<String>, mergeCache: Boolean) {
        this.trash?.remove(trashes, mergeCache)
        this.scheduleRefresh()
    }

    fun removeTrashAndReport(
        trashPaths: List<String>,
        mergeCache: Boolean,
        sendStats: Boolean
    ) {
        this.trash?.remove(trashPaths, mergeCache)
        // Positive when the size recorded by setSizeBeforeClean exceeds the remaining trash;
        // removing trash usually makes this positive.
        val sizeFreed = this.sizeBeforeClean - this.getTrashSize()
        TrashNotifyHelper.notifyJunk(sizeFreed, this.trash?.ramSize ?: 0L, 0)
        // For example, a recorded 500 MB with 120 MB left stores 380 MB.
        PreferenceHelper.getInstance().putLong("scan_result_size", sizeFreed)
        PreferenceHelper.getInstance().putBoolean("refresh_home_rom", true)
    }

    /**
     * Forgets the scan result and reports zero trash, while the notification keeps the last RAM
     * size.
     */
    fun clearTrash() {
        val ramSize = this.trash?.ramSize ?: 0L
        this.trash = null
        TrashNotifyHelper.notifyJunk(0L, ramSize, 0)
        PreferenceHelper.getInstance().putLong("scan_result_size", 0L)
        PreferenceHelper.getInstance().putBoolean("refresh_home_rom", true)
    }

    fun setSizeBeforeClean(sizeBeforeClean: Long) {
        this.sizeBeforeClean = sizeBeforeClean
    }

    fun setTrash(trash: GlobalTrash?) {
        this.trash = trash
        this.scheduleRefresh()
    }

    fun getTrashSize(): Long = this.trash?.getTotalSize() ?: 0L

    /**
     * Does nothing without storage permission; otherwise a background task registers the callback
     * and options and, if the manager is idle, reuses a recent scan or starts a new one.
     */
    fun requestScan(listener: ScanResultCallback?, options: CleanState?) {
        if (!PermissionHelper.hasStoragePermission()) return
        BaseApp.execute(object : Runnable {
            override fun run() {
                TrashCleanManager.addResultCallback(this@TrashCleanManager, listener)
                // Null options keep existing options, or install a default CleanState when none
                // are set.
                TrashCleanManager.mergeCleanOptions(this@TrashCleanManager, options)
                // While a scan or clean is running the callback just waits, and notifyResults will
                // reach it.
                if (this@TrashCleanManager.state != 0) return
                // 900000 ms is 15 minutes; a newer scan is reused, cleaned if it holds trash and
                // otherwise reported as a success at once.
                if (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("last_scanning_time", 0L) < 900000L) {
                    if (this@TrashCleanManager.getTrashSize() > 0L) {
                        this@TrashCleanManager.cleanInBackground()
                    } else {
                        this@TrashCleanManager.notifyResults(true, null)
                    }
                } else if (PermissionHelper.hasStoragePermission()) {
                    BaseApp.execute { this@TrashCleanManager.startScan(null, false) }
                }
            }
        })
    }

    /**
     * Removing the pending task first debounces the calls, so a burst of them gives one report
     * after the random delay.
     */
    fun scheduleRefresh() {
        try {
            BaseApp.getHandler().removeCallbacks(this.refreshTask)
            BaseApp.postDelayed(this.refreshTask, randomDelayMillis())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Without forceScan the scan time is stamped before scanning; with forceScan, an idle manager
     * answers a scan from the last 15 minutes with success instead of scanning again.
     */
    fun startScan(listener: ScanListener?, forceScan: Boolean) {
        if (listener != null && !this.scanListeners.contains(listener)) {
            this.scanListeners.add(listener)
        }
        if (!forceScan) {
            PreferenceHelper.getInstance().putLong("last_scanning_time", System.currentTimeMillis())
        } else {
            var lastScanTime = 0L
            try {
                lastScanTime = PreferenceHelper.getInstance().getLong("last_scanning_time", 0L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (System.currentTimeMillis() - lastScanTime < 900000L) {
                if (this.state == 0) {
                    this.notifyResults(true, null)
                    return
                }
            }
        }
        // Only an idle manager starts a scan; otherwise the listener joins the run in progress.
        if (this.state == 0) {
            this.state = 1
            try {
                // The source runs on the io scheduler and GlobalTrashObserver receives on the main
                // thread.
                ObservableCreate(GlobalTrashSource(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GlobalTrashObserver(this))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The same Runnable instance is needed each time so that removeCallbacks can cancel the
     * pending one.
     */
    private val refreshTask: Runnable = Runnable { this.reportScanResult() }

    /**
     * Pushes the current trash and RAM sizes to the notification helper, stores the trash size and
     * sets the refresh_home_rom flag.
     */
    fun reportScanResult() {
        val trashSize = this.getTrashSize()
        val ramSize = this.trash?.ramSize ?: 0L
        TrashNotifyHelper.notifyJunk(trashSize, ramSize, 0)
        PreferenceHelper.getInstance().putLong("scan_result_size", trashSize)
        PreferenceHelper.getInstance().putBoolean("refresh_home_rom", true)
    }

    /**
     * Setting state 2 makes mergeCleanOptions leave the options alone; cleanAll then runs on the
     * io scheduler and the report comes back on the main thread.
     */
    private fun cleanInBackground() {
        this.state = 2
        ObservableCreate(object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                // With no trash cleanedSize stays 0, and success is still reported.
                this@TrashCleanManager.trash?.let {
                    this@TrashCleanManager.cleanedSize = it.cleanAll(this@TrashCleanManager.cleanOptions)
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    notifyResults(false, e)
                }

                override fun onNext(it: Boolean) {
                    notifyResults(true, null)
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Reports to every waiter in a fixed order: scan listeners, then result callbacks, then the
     * complete callback; the manager is reset to idle last.
     */
    fun notifyResults(success: Boolean, e: Throwable?) {
        val size = this.getTrashSize()
        this.scheduleRefresh()
        val ts = TrashScanner.getInstance()
        ts.refreshUsage()

        this.scanListeners.forEach {
            if (success) {
                // The stored value is endMs from the storage stats minus the remaining trash size,
                // written once for each listener.
                val sizeInfo = CleanUnitUtil.getStorageStats()
                PreferenceHelper.getInstance().putLong("sp_key_default_trash", sizeInfo.endMs - size)
                it.onComplete()
            } else {
                it.onError(e)
            }
        }
        this.scanListeners.clear()

        // The scan and clean times are stamped only when result callbacks were waiting.
        if (this.resultCallbacks.isNotEmpty()) {
            val now = System.currentTimeMillis()
            PreferenceHelper.getInstance().putLong("last_scanning_time", now)
            // Stores 0 when trash remains and the current time when none remains.
            PreferenceHelper.getInstance().putLong("last_clean_trash_time", if (size > 0L) 0L else now)
            this.resultCallbacks.forEach {
                // Callbacks receive the size that was cleaned, not the size that remains.
                if (success) it.onSizeReady(cleanedSize) else it.onError(e)
            }
            this.resultCallbacks.clear()
        }

        this.completeCallback?.let {
            it.onComplete()
            this.completeCallback = null
        }

        // The reset comes after every callback, so a new requestScan or startScan made inside a
        // callback still sees the old state.
        this.cleanOptions = null
        this.cleanedSize = 0L
        this.state = 0
    }

    companion object {
        @JvmStatic
        @Volatile
        private var instance: TrashCleanManager? = null

        /**
         * Double-checked locking on the class, with a volatile field, gives one instance across
         * threads.
         */
        @JvmStatic
        fun getInstance(): TrashCleanManager {
            if (instance == null) {
                synchronized(TrashCleanManager::class.java) {
                    if (instance == null) instance = TrashCleanManager()
                }
            }
            return instance!!
        }

        @JvmStatic
        fun finishScanning(manager: TrashCleanManager) {
            if (manager.resultCallbacks.isNotEmpty()) manager.cleanInBackground()
            else manager.notifyResults(true, null)
        }

        @JvmStatic
        internal fun mergeCleanOptions(manager: TrashCleanManager, newOptions: CleanState?) {
            if (manager.state == 2) return
            val existing = manager.cleanOptions
            if (existing == null) {
                manager.cleanOptions = newOptions ?: CleanState()
            } else if (existing.selected && newOptions != null) {
                existing.selected = newOptions.selected
            }
        }

        @JvmStatic
        internal fun addResultCallback(
            manager: TrashCleanManager,
            callback: ScanResultCallback?
        ) {
            if (callback == null) {
                manager.resultCallbacks.add(EmptyTrashCallback(manager))
            } else if (!manager.resultCallbacks.contains(callback)) {
                manager.resultCallbacks.add(callback)
            }
        }
    }
}
