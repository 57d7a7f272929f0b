/*
 * Runs the deep-clean scan for one screen and keeps its results. startScan sets up five pending
 * stage keys (0 to 4) and starts a timed task. Each onScanItemCompleted call shows that stage,
 * removes its key and may start the next background stage: stage 0 zips three IO-thread sources,
 * and stage 2 runs a special-clean mapping. When the last key is removed, the scan stops and
 * saveState copies sizes, caches and the media arranger into DepthCleanManager, and restoreState
 * reads them back later. loadData adds every result group into elapsedTime.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.ScanTimeEvent
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.data.model.ApkInfo
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity
import com.cylerix.android.keepbooster.ui.depthclean.apkclean.TimedTask
import com.cylerix.android.keepbooster.ui.imageclean.FileListSource
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanActivity
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger
import com.cylerix.android.keepbooster.util.BackgroundTaskRunner
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.CleanUnitUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.isCleanSwitchOn

class IntelligentPresenter(
    ctx: Context,
    softReferenceView: DepthCleanBasePresenter.DepthCleanView,
    showProgress: Boolean
) : DepthCleanBasePresenter(
    ctx,
    softReferenceView
) {
    /**
     * Copied to and from DepthCleanManager.totalSize by saveState and restoreState; the companion
     * accessors expose it.
     */
    internal var totalSize: Long = 0
    /**
     * Set to the timed task by startScan; it supplies the APK list and the additional size, and is
     * saved as DepthCleanManager.cleanResult.
     */
    private var scanResult: TimedTask? = null
    /**
     * Stage keys still pending: startScan puts 0 through 4 and each completion removes one, so the
     * scan is complete once the map is empty. The values are never read.
     */
    private val itemCounts = HashMap<Int, Int?>()
    private var showProgress = showProgress

    /**
     * Main scan results, replaced with a fresh cache when stage 0 completes, and by restoreState
     * only when a saved cache exists.
     */
    var scanData =
        ScanCache()
        private set
    internal var mediaHolder =
        SpecialMediaArranger()

    internal var recentData =
        ScanCache()
    private var startTime: Long = 0
    /**
     * Players owned by this presenter; the list is also the lock held by sortMediaByAge, so
     * sorting and releasing never overlap.
     */
    private val players = ArrayList<MediaPlayer>()

    companion object {
        fun setTotalSize(loader: IntelligentPresenter, totalSize: Long) {
            loader.totalSize = totalSize
        }

        fun getTotalSize(loader: IntelligentPresenter): Long {
            return loader.totalSize
        }

        fun getMediaHolder(loader: IntelligentPresenter): SpecialMediaArranger {
            return loader.mediaHolder
        }

        // Stamps each item with its file's last-modified time and an age bucket by seconds: under
        // 7 days gives 1, under 90 days 2, under 180 days 3, otherwise 4. A file modified 30 days
        // ago has age 2,592,000, which is above 604,800 and below 7,776,000, so it gets 2. A
        // missing file reports lastModified 0 and lands in 4. The loop stops early once the
        // presenter is finished, and an OutOfMemoryError is swallowed.
        internal fun sortMediaByAge(
            loader: IntelligentPresenter,
            favorite: ArrayList<Media>?
        ) {
            if (favorite == null) {
                return
            }
            val son = loader.players
            synchronized(son) {
                try {
                    for (media in favorite) {
                        if (loader.isFinished) {
                            break
                        }
                        media.time =
                            File(media.path).lastModified()
                        val age = (System.currentTimeMillis() - media.time) / 1000
                        media.timeType = when {
                            age < 7 * 24 * 60 * 60 -> 1
                            age < 90 * 24 * 60 * 60 -> 2
                            age < 180 * 24 * 60 * 60 -> 3
                            else -> 4
                        }
                    }
                    // Sorting is skipped for zero or one item, and when the scan was stopped
                    // during the loop.
                    if (!loader.isFinished && favorite.size > 1) {
                        favorite.sortWith(
                            MediaTimeComparator()
                        )
                    }
                } catch (e: OutOfMemoryError) {
                }

            }
        }
    }

    /**
     * Bytes held by the main scan: empty directories via TrashScanner, plus the path and name
     * indexes.
     */
    fun getScanDataSize(): Long {
        var ret: Long = 0
        ret += TrashScanner.getInstance().getFileListSize(scanData.emptyDirs)
        ret += ImageCleanScanActivity.calculateMapSize(
            scanData.pathIndex
        )
        ret += ImageCleanScanActivity.calculateMapSize(
            scanData.nameIndex
        )
        return ret
    }

    fun getRecentData(): ScanCache {
        return recentData
    }

    fun getRecentSize(): Long {
        return TrashScanner.getInstance()
            .getFileListSize(recentData.cacheFiles)
    }

    fun getMediaListType2(): List<Media> {
        return mediaHolder.getMediaList(2)
    }

    fun getMediaListType2Size(): Long {
        var size: Long = 0
        for (media in getMediaListType2()) {
            size += media.size
        }
        return size
    }

    fun getMediaListType4(): List<Media> {
        return mediaHolder.getMediaList(4)
    }

    fun getMediaListType4Size(): Long {
        val list = ArrayList<Media>()
        var size: Long = 0
        list.addAll(getMediaListType4())
        for (media in list) {
            size += media.size
        }
        return size
    }

    /**
     * Reloads what saveState stored. Caches and the arranger are replaced only when saved values
     * exist, so nulls keep the defaults. Both elapsedTime and totalSize take the saved total, and
     * a saved state of 2 marks this presenter stopped.
     */
    fun restoreState() {
        elapsedTime = DepthCleanManager.totalSize
        totalSize = DepthCleanManager.totalSize
        scanResult = DepthCleanManager.cleanResult
        val trash1 = DepthCleanManager.trashFirst
        if (trash1 != null) {
            scanData = trash1
        }
        val trash2 = DepthCleanManager.trashSecond
        if (trash2 != null) {
            recentData = trash2
        }
        DepthCleanManager.arrangeModel?.run {
            mediaHolder = this
        }
        val checkedCount = DepthCleanManager.checkedCount
        if (checkedCount == 2) {
            markStopped()
        }
    }

    /**
     * Records the current state as checkedCount, which restoreState compares with 2, so call it
     * once the results are final.
     */
    fun saveState() {
        /**
         * 保存扫描的结果
         */
        DepthCleanManager.scanCount = 0
        DepthCleanManager.totalSize = totalSize
        DepthCleanManager.checkedCount = state
        DepthCleanManager.cleanResult = scanResult
        DepthCleanManager.trashFirst = scanData
        DepthCleanManager.trashSecond = recentData
        DepthCleanManager.arrangeModel = mediaHolder
    }

    /**
     * Ignores per-player exceptions so one failure does not stop the others from being released,
     * then empties the list.
     */
    private fun releasePlayers() {
        synchronized(players) {
            if (!players.isEmpty() && players.size > 0) {
                for (player in players) {
                    try {
                        player.release()
                    } catch (e: Exception) {
                    }

                }
                players.clear()
            }
        }
    }


    /**
     * Called once per finished stage. The completion block runs only when removing this key
     * empties the map, and the stage-specific work below still runs afterwards for the same index.
     */
    @SuppressLint("CheckResult")
    fun onScanItemCompleted(index: Int) {
        if (isFinished) {
            return
        }

        viewRef.get()?.run { showResult(index) }
        itemCounts.remove(index)
        if (itemCounts.size == 0) {
            if (showProgress) {
                viewRef.get()?.onStateChanged(2)
            }

            stopScan()
            saveState()

            // The result notification appears only outside debug mode, while the app is in the
            // background and the clean switch is on.
            if (!BaseApplication.debugMode
                && BaseApplication.isBackground
                && isCleanSwitchOn()
            ) {
                NotifyBaseActivity.finishMatching {
                    it is NotifyCleanOverActivity
                }
                val storageSize = CleanUnitUtil.getStorageSize(totalSize)
                // Double-checked creation, locked on the class, so that concurrent completions
                // create a single instance.
                if (TimerNotification.getInstance() == null) {
                    synchronized(TimerNotification::class.java) {
                        if (TimerNotification.getInstance() == null) {
                            TimerNotification.setInstance(
                                TimerNotification()
                            )
                        }
                    }
                }
                TimerNotification.getInstance()?.run {
                    launchResultActivity(
                        BaseApp.getInstance().context,
                        0x0c,
                        formatStorageNumber(storageSize) + storageSize.label
                    )
                }
            }

            val scanTime = System.currentTimeMillis() - startTime
            EventReporter.reportEvent(ScanTimeEvent(10, scanTime / 1000))
        }

        when (index) {
            0 -> {
                // Fresh caches so the sources below fill empty results instead of adding to the
                // previous scan.
                scanData = ScanCache()
                recentData = ScanCache()
                (BackgroundTaskRunner)
                    .run {
                        startSimilarDataSave()
                        startDataSync()
                    }

                TrashScanner.getInstance()
                val trashRootFile = File(PathConstants.trashRootDir)
                if (!trashRootFile.exists()) {
                    trashRootFile.mkdirs()
                }
                val screenshot1: Observable<ArrayList<File>> =
                    (Observable.create(
                        ScreenshotFileSource
                    )).subscribeOn(Schedulers.io())
                val screenshot2: Observable<ArrayList<File>> =
                    (Observable.create(
                        FileListSource
                    )).subscribeOn(Schedulers.io())
                val screenshot3: Observable<ArrayList<ScanItem>> =
                    (Observable.create(
                        IntelligentDataSource(
                            this
                        )
                    )).subscribeOn(Schedulers.io())
                // zip waits for one emission from each source and passes the three lists to
                // ScanResultCombiner; the String it returns reaches PresenterObserver on the main
                // thread.
                Observable.zip<ArrayList<File>, ArrayList<File>, ArrayList<ScanItem>, String>(
                    screenshot1,
                    screenshot2,
                    screenshot3,
                    ScanResultCombiner(this)
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterObserver(this))
            }
            2 -> {
                releasePlayers()
                // Runs SpecialCleanScanFunction once on IO; the subscription is stored so cancel
                // can dispose it.
                disposable =
                    Observable.just<Int>(1)
                        .map(
                            SpecialCleanScanFunction(this)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PresenterStepConsumer(this),
                            PresenterErrorConsumer(this)
                        )
            }
        }
    }

    /**
     * Lets the timed task update its totals first, then sums APK, main scan, recent cache and
     * type-2 and type-4 media sizes.
     */
    override fun loadData() {
        scanResult?.run { calculateTotals() }
        var size = getAdditionalSize()
        size += getScanDataSize()
        size += getRecentSize()
        size += getMediaListType2Size()
        size += getMediaListType4Size()
        elapsedTime = size
    }

    override fun startScan() {
        // Cancels when there is no view or activity, or the activity is finishing; the != false
        // test also treats a null result as finishing.
        if (viewRef.get()?.getActivity() == null || (viewRef.get()?.getActivity())?.isFinishing != false) {
            cancel()
            return
        }
        super.startScan()
        if (state == 0) {
            cancel()
            return
        }
        itemCounts[0] = 0
        itemCounts[1] = 0
        itemCounts[2] = 0
        itemCounts[3] = 0
        itemCounts[4] = 0
        startTime = System.currentTimeMillis()
        isFinished = false
        // The task becomes scanResult before loading, so the size and APK getters see it at once;
        // an OutOfMemoryError leaves disposable unchanged.
        val timedTask = IntelligentTimedTask(
            this,
            IntelligentAccumulateRunnable(this)
        )
        scanResult = timedTask
        try {
            disposable = timedTask.startLoading()
        } catch (e: OutOfMemoryError) {
        }

    }

    override fun cancel() {
        super.cancel()
        releasePlayers()
        disposable?.run { dispose() }
    }

    /**
     * Each path is dropped from the set after its first match. If two APK entries share the
     * deleted path /a.apk, only the first is removed.
     */
    fun removeDeletedFiles(deletedFileList: List<String>) {
        val deletedSet = HashMap<String, String>()
        for (path in deletedFileList) {
            deletedSet[path] = path
        }
        var iterator = scanResult?.apkList?.iterator()
        while (iterator?.hasNext() == true) {
            val info = iterator.next()
            if (deletedSet.containsKey(info.path)) {
                deletedSet.remove(info.path)
                iterator.remove()
            }
        }
    }

    fun getApkInfoList(): List<ApkInfo>? {
        return scanResult?.apkList
    }

    fun getAdditionalSize(): Long {
        return scanResult?.totalSize ?: 0
    }
}
