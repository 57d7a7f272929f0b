package com.cylerix.android.keepbooster.ui.depthclean

import android.content.Context
import androidx.collection.ArrayMap
import com.cylerix.android.keepbooster.command.ScanCommand
import com.pelrivik.android.base.model.AppInfo
import com.cylerix.android.keepbooster.data.model.UninstallResidual
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.depthclean.downloadclear.DownloadScanner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the depth-clean "more recommend" scan. Five steps run side by side: 0 the special
 * app caches, 1 the large files, 2 the APK files, 3 the uninstall residue, 4 the download and
 * bluetooth folders. Each step records its size and count with updateStepResult and ends with
 * onStepComplete; when all five have ended the scan stops (state 2) and the results are kept in
 * DepthCleanManager and ScanState for the screens that open from the list.
 */
class MoreRecommendPresenter(
    ctx: Context,
    softReferenceView: DepthCleanBasePresenter.DepthCleanView
) : DepthCleanBasePresenter(ctx, softReferenceView) {

    /** The scan result of one recommended item, keyed by the item in DepthCleanManager.recommendMap. */
    class ItemStat(val size: Long, val count: Int)

    /** Installed apps, loaded once by UninstallResidualFunction. */
    var appMap: ArrayMap<String, List<AppInfo>>? = null
    var uninstallResidual: UninstallResidual? = null

    private var countedTask: MoreRecommendCountedTask? = null
    private var timedTask: MoreRecommendTimedTask? = null
    private val downloadScanner = DownloadScanner()
    private val bluetoothScanner = DownloadScanner()
    private val results = HashMap<Int, ItemStat>()
    private val pendingSteps = HashSet<Int>()
    private val disposables = CompositeDisposable()

    fun getCountedTask(): MoreRecommendCountedTask? = countedTask

    fun getTimedTask(): MoreRecommendTimedTask? = timedTask

    fun getDownloadScanner(): DownloadScanner = downloadScanner

    fun getBluetoothScanner(): DownloadScanner = bluetoothScanner

    /** The recorded result of a step, or null while the step has none. */
    fun getStepResult(step: Int): ItemStat? = results[step]

    fun updateStepResult(step: Int, size: Long, count: Int) {
        results[step] = ItemStat(size, count)
    }

    fun onStepComplete(step: Int) {
        // Each step counts once. A repeated or unknown step, or one that ends after the scan has
        // finished, is ignored.
        if (isFinished || !pendingSteps.remove(step)) {
            return
        }
        viewRef.get()?.showResult(step)
        // Steps end in any order; the last one to end publishes the results.
        if (pendingSteps.isEmpty()) {
            stopScan()
            loadData()
            // The results are copied, so the clear in the next startScan leaves the published map
            // intact.
            DepthCleanManager.recommendMap = HashMap(results)
            DepthCleanManager.downloadQueue = downloadScanner
            DepthCleanManager.downloadBatch = bluetoothScanner
            DepthCleanManager.extraResult = timedTask
            DepthCleanManager.checkedItems = state
            ScanState.clearTaskSecondary = downloadScanner
            ScanState.clearTaskPrimary = bluetoothScanner
            viewRef.get()?.onStateChanged(state)
        }
    }

    /** The total size is the sum of the step results. */
    override fun loadData() {
        var size = 0L
        for (stat in results.values) {
            size += stat.size
        }
        // elapsedTime receives the summed size; for example, steps of 100 and 250 give 350.
        elapsedTime = size
    }

    override fun startScan() {
        super.startScan()
        // The scan goes on only when the state is 1 after super.startScan; otherwise the previous
        // results stay.
        if (state != 1) {
            return
        }
        isFinished = false
        // Cleared so that no result from the previous scan is reported.
        results.clear()
        pendingSteps.clear()
        // All five steps must end before stopScan runs.
        pendingSteps.addAll(listOf(0, 1, 2, 3, 4))

        // The previous counted task is unsubscribed before it is replaced.
        countedTask?.unsubscribe()
        countedTask = MoreRecommendCountedTask(this, MoreRecommendStepZero(this))
        postEvent(ScanCommand())

        disposables.add(Observable.just<Any>(1)
            .map(LargeFileStatsFunction(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StepOneConsumer(this), StepOneErrorConsumer(this)))

        val task = MoreRecommendTimedTask(this, MoreRecommendStepTwo(this))
        timedTask = task
        disposables.add(task.startLoading())

        disposables.add(Observable.just<Any>(1)
            .map(UninstallResidualFunction(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StepThreeConsumer(this), Consumer { onStepComplete(3) }))

        disposables.add(Observable.just(1)
            .map(MoreRecommendCleanupFunction(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MoreRecommendStepFourConsumer(this), MoreRecommendErrorConsumer(this)))
    }

    override fun cancel() {
        super.cancel()
        countedTask?.unsubscribe()
        // clear disposes the running steps but keeps the container usable for the next startScan;
        // dispose would make it reject new ones.
        disposables.clear()
    }
}
