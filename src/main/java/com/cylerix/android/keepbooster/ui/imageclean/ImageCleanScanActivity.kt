/*
 * Runs the image-clean scan: it starts background jobs, plays a 0–100 progress animation, and zips
 * that animation with four file sources into one ScanCache, which it stores in ScanState. The
 * combining lambda also totals the byte size of all found items, saves a formatted size string to
 * preferences and keeps the total in cacheSize. Once zip emits, scanStatus becomes 1 and the
 * screen opens ImageCleanMainActivity with that size, then finishes. A restored instance whose
 * saved status is non-zero skips the scan and forwards at once. Pause, resume and stop are passed
 * on to both the progress animator and the scan view.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.data.SimilarDataCache
import com.cylerix.android.keepbooster.data.SimilarDataLoader
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.util.BackgroundTaskRunner
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_image_clean_scan.*
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class ImageCleanScanActivity : BaseActivity() {

    private var scanStatus = 0 // 当前扫描状态：0-初始或未完成  1-已完成
    /**
     * 3000 ms. Because zip waits for the progress source, the scan result is never delivered
     * before this animation ends.
     */
    private val animDuration = TimeUnit.SECONDS.toMillis(3)
    private var animator: ValueAnimator? = null
    /**
     * Total bytes found by the scan. It is set in the zip lambda and passed to the main screen as
     * intent_param_total_size_cache.
     */
    private var cacheSize: Long = 0

    override fun getLayoutId() = R.layout.activity_image_clean_scan

    /**
     * Returns at once when a scan has already finished, so a repeat call does not start a second
     * scan and overwrite ScanState.
     */
    override fun initData() {
        if (scanStatus != 0) {
            // 已扫描完成
            return
        }

        // 记录扫描开始时间
        PreferenceHelper.getInstance().putLong("open_time_repeat_files", System.currentTimeMillis())
        EventStatistics.onEvent("PictureClean_Scan_Show")

        BackgroundTaskRunner.startSimilarDataSave()

        BackgroundTaskRunner.startDataSync()

        TrashScanner.getInstance()
        // 判空创建 trashRootDir
        File(PathConstants.trashRootDir).let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        // 构建进度观察者
        val progressObservable = createProgressObservable()

        val progressObservable1 = createProgressObservable()

        // 构建数据查询 Observable
        val emptyObservable = Observable.create(ScreenshotFileSource).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        // Each source does its work on the io scheduler. The later observeOn(io) calls inside zip
        // move their emissions off the main thread again, so the combining lambda runs on io.
        val residualObservable = Observable.create(FileListSource).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        val tempObservable =
            Observable.create(ThumbnailFileSource).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        val entriesObservable =
            Observable.create(GalleryListSource(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        // 组合数据，进入下一步
        Observable.zip(
                progressObservable1.observeOn(Schedulers.io()), emptyObservable.observeOn(Schedulers.io()), residualObservable.observeOn(Schedulers.io()), tempObservable.observeOn(Schedulers.io()), entriesObservable.observeOn(Schedulers.io()),
                Function5<Boolean, ArrayList<File>, ArrayList<File>, ArrayList<File>, ArrayList<ScanItem>, String> { anim, screenshotFiles, dimFiles, thumbFiles, mygallery ->
                    val scanCache = ScanCache()
                    // Not every field comes from the zipped values. residualFiles, nameIndex and
                    // pathIndex are read from SimilarDataCache and SimilarDataLoader, and the
                    // progress flag anim is ignored.
                    scanCache.cacheFiles = screenshotFiles
                    scanCache.residualFiles = SimilarDataCache.files
                    scanCache.nameIndex = SimilarDataLoader.loadSimilarGroups()
                    scanCache.pathIndex = SimilarDataCache.similarGroups
                    scanCache.entries = mygallery
                    scanCache.emptyDirs = dimFiles
                    scanCache.tempFiles = thumbFiles

                    val totalSize = calculateTotalSize(scanCache)
                    val result = CleanUnitUtil.getStorageSize(totalSize)
                    // Uses one decimal and the English locale, so the separator is a dot: a value
                    // of 12.34 with unit MB is stored as 12.3MB, while an exact 0.0 removes the
                    // key instead.
                    val strResult = String.format(Locale.ENGLISH, "%.1f", result.value)
                    if (result.value == 0.0) {
                        PreferenceHelper.getInstance().remove("image_clean_decri_mainactivity")
                    } else {
                        PreferenceHelper.getInstance().putString("image_clean_decri_mainactivity", "$strResult${result.unit}")
                    }
                    // Written on the io thread and read in navigateToMain after the subscriber
                    // runs on the main thread.
                    this@ImageCleanScanActivity.cacheSize = totalSize

                    ScanState.scanCache = scanCache
                    ""
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Marks the scan as done, so initData returns early and a saved state holding
                    // this value forwards straight to the main screen.
                    scanStatus = 1
                    showInsertAdForeground {
                        navigateToMain()
                        InnovaAdUtil.showInterstitialAd(this@ImageCleanScanActivity, "CleanImages_Scan_Insert")
                        finish()
                    }
                }, Consumer<Throwable> { it.printStackTrace() })

    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("Sum_CleanImages_Use")
        initWindow()
        setStatusBarBackground(R.color.colorButton)
        setTitleBarBackgroundRes(R.color.colorButton)
        titleBarView?.setPageLeftVisible()
        titleBarView?.setPageTitle(R.string.img_c_ImageClean)
        if (savedInstanceState != null) {
            // A non-zero saved status means the scan already completed, so the stored size is
            // forwarded without rescanning.
            scanStatus = savedInstanceState.getInt("imagecleanscan_status", 0)
            if (scanStatus != 0) {
                cacheSize = savedInstanceState.getLong("imagecleanscan_cachesize", 0)
                navigateToMain()
                finish()
                return
            }
        }
        PreferenceHelper.getInstance().putBoolean("is_first_to_image_clean", false)
        startScanAnimation()
    }

    fun startScanAnimation() {
        iv_scan_anim?.startScanLineAnimation()
    }

    override fun initListeners() {
    }

    /**
     * Emits true once when the 0–100 animator ends, then completes. If the activity is finishing
     * during an update, it completes without emitting, so zip emits nothing and no navigation
     * happens. It is subscribed on the main thread because ValueAnimator needs a Looper thread,
     * and the animator is kept in the field for pause, resume and cancel.
     */
    private fun createProgressObservable() = Observable.create<Boolean> { e ->
        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = animDuration
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                if (isFinishingOrDestroyed()) {
                    e.onComplete()
                    return@AnimatorUpdateListener
                }

                val value = animation.animatedValue as Int
                tvProgress?.text = "$value"
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)

                    e.onNext(true)
                    e.onComplete()
                }
            })
        }
        animator.start()
        this.animator = animator
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Cancels the progress animator and the scan view before starting the main screen with the
     * scanned total.
     */
    private fun navigateToMain() {
        animator?.cancelAnimAndRemoveListeners()

        iv_scan_anim?.cancelAnimation()

        // 切换展示主界面
        val intent = Intent(this, ImageCleanMainActivity::class.java)
        intent.putExtra("intent_param_total_size_cache", cacheSize)
        startActivity(intent)
    }

    /**
     * Adds the sizes of the four file lists and of every path in the two group maps. A file that
     * appears in more than one list or group is counted each time.
     */
    fun calculateTotalSize(data: ScanCache): Long {
        var totalSize = 0L
        // 模糊图片
        totalSize += TrashScanner.getInstance().getFileListSize(data.emptyDirs)
        totalSize += TrashScanner.getInstance().getFileListSize(data.residualFiles)
        totalSize += calculateMapSize(data.pathIndex)
        // 截图
        totalSize += TrashScanner.getInstance().getFileListSize(data.cacheFiles)
        totalSize += calculateMapSize(data.nameIndex)
        // 缩略图
        totalSize += TrashScanner.getInstance().getFileListSize(data.tempFiles)

        return totalSize
    }

    companion object {
    /**
     * Sums pathSize of every path in every group, so {a=[p1,p2], b=[p3]} gives
     * pathSize(p1)+pathSize(p2)+pathSize(p3). An empty map gives 0.
     */
    fun calculateMapSize(data: HashMap<String, ArrayList<String>>): Long {
        var totalSize = 0L
        data.entries.forEach { entryMap ->
            val list = entryMap.value
            list.forEach { path ->
                totalSize += TrashScanner.getInstance().pathSize(path)
            }
        }
        return totalSize
    }
    }

    override fun onPause() {
        super.onPause()
        animator?.onPause()
        iv_scan_anim?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        animator?.onResume()
        iv_scan_anim?.resumeAnimation()
    }

    override fun onStop() {
        super.onStop()
        // Releases the animators only when the activity is finishing, so a stop caused by going to
        // the background keeps them for onResume.
        if (isFinishingOrDestroyed()) {
            iv_scan_anim?.stopAnimation()
            animator?.release()
        }
    }
}
