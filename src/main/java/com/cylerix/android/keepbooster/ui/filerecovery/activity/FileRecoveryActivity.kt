/*
 * Hosts the file-recovery screen: it starts a background trash scan, shows image, video and audio
 * result pages in a ViewPager2 tied to a TabLayout, and keeps each tab title suffixed with a file
 * count. Scanner progress arrives as EventBus events; counts are recomputed from the lists held by
 * TrashFileScanner, and a finish event hides the scan overlay and reloads every page. When the
 * overlay's hide animation ends, the scan view calls back through onScanOver to show an
 * interstitial ad. Fragment order, title order and tab index must stay aligned as image 0, video
 * 1, audio 2.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.EmptyMarkerTwo
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.ui.filerecovery.bean.ImageStatusEvent
import com.cylerix.android.keepbooster.ui.filerecovery.fragment.TrashAudioFragment
import com.cylerix.android.keepbooster.ui.filerecovery.fragment.TrashImageFragment
import com.cylerix.android.keepbooster.ui.filerecovery.fragment.TrashVideoFragment
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.schedulers.Schedulers
import java.io.File

class FileRecoveryActivity : BaseActivity(), FileRecoveryScanView.Listener {
    private var imageFragment: TrashImageFragment? = null
    private var videoFragment: TrashVideoFragment? = null
    private var audioFragment: TrashAudioFragment? = null
    internal var tabTitles: ArrayList<String>? = null

    /**
     * Each category counts only when both of its two scanner lists are non-null; if either is null
     * that category stays 0. Example: 3 small and 2 large images give 5, and with 2 selected
     * IMAGE_TYPE files the image tab shows 3. Only selected images are subtracted; video and audio
     * counts pass through unchanged.
     */
    fun updateTabCounts() {
        var imageSize = 0
        var videoSize = 0
        var audioSize = 0

        // 小图片列表与大图片列表都不为空时，取两者大小之和
        TrashFileScanner.getSmallImageList()?.let { smallList ->
            TrashFileScanner.getLargeImageList()?.let { largeList ->
                imageSize += largeList.size + smallList.size
            }
        }

        // 短视频列表与长视频列表都不为空时，取两者大小之和
        TrashFileScanner.getShortVideoList()?.let { shortList ->
            TrashFileScanner.getLongVideoList()?.let { longList ->
                videoSize += longList.size + shortList.size
            }
        }

        // 短音频列表与长音频列表都不为空时，取两者大小之和
        TrashFileScanner.getShortAudioList()?.let { shortList ->
            TrashFileScanner.getLongAudioList()?.let { longList ->
                audioSize += longList.size + shortList.size
            }
        }

        // Count selected image files
        var selectedImageCount = 0

        // The loop reads getSelectedFiles() again instead of the checked value, and entries with a
        // null type are skipped by the continue.
        TrashFileScanner.getSelectedFiles()?.takeIf { it.isNotEmpty() }?.let { selectedFiles ->
            for (it in TrashFileScanner.getSelectedFiles()) {
                when (it.type ?: continue) {
                    "IMAGE_TYPE" -> ++selectedImageCount
                    "VIDEO_TYPE" -> {}
                    "AUDIO_TYPE" -> {}
                }
            }
        }


        // 计算剩余的文件数量
        val remainingImageSize = imageSize - selectedImageCount
        val remainingVideoSize = videoSize
        val remainingAudioSize = audioSize


        // 更新选项卡标题
        updateTabTitle("IMAGE_KEY", Math.abs(remainingImageSize))
        updateTabTitle("VEDIO_KEY", Math.abs(remainingVideoSize))
        updateTabTitle("AUDIO_KEY", Math.abs(remainingAudioSize))
    }

    /**
     * Can be called off the main thread, since the ImageStatusEvent subscriber runs on the io
     * scheduler, so the tab update is posted with runOnUiThread. "VEDIO_KEY" maps to tab 1,
     * "IMAGE_KEY" to tab 0 and any other key to tab 2; if tabTitles is not yet set, the title is
     * just the count.
     */
    fun updateTabTitle(type: String, count: Int) {
        runOnUiThread {
            when (type) {
                "VEDIO_KEY" -> {
                    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
                    tabLayout?.getTabAt(1)?.setText("${tabTitles?.get(1) ?: ""} $count")
                }
                "IMAGE_KEY" -> {
                    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
                    tabLayout?.getTabAt(0)?.setText("${tabTitles?.get(0) ?: ""} $count")
                }
                else -> {
                    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
                    tabLayout?.getTabAt(2)?.setText("${tabTitles?.get(2) ?: ""} $count")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        /**
         * Runs on the main thread from the EmptyMarkerTwo subscriber: finishes the scan overlay,
         * refreshes the tab counts, then has each page reload its data; a page that has not been
         * created yet is skipped.
         */
        fun refreshAllFragments(activity: FileRecoveryActivity) {
            activity.findViewById<FileRecoveryScanView>(R.id.scan_view)?.finishScan()
            activity.updateTabCounts()
            activity.imageFragment?.refresh()
            activity.videoFragment?.refreshVideos()
            activity.audioFragment?.reload()
        }
    }

    /**
     * Reached from the scan view's hide-animation end listener, so the ad is requested only after
     * the overlay has slid away.
     */
    override fun onScanOver() {
        showInsertAdForeground {
            EventStatistics.logEvent("FileRecovery_Home_Picture_Show")
            InnovaAdUtil.instance.showInterstitialAd(this, "FileRecover_Scan_Insert")
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<FileRecoveryScanView>(R.id.scan_view)?.pauseAnimations()
    }

    override fun onResume() {
        super.onResume()
        findViewById<FileRecoveryScanView>(R.id.scan_view)?.resumeAnimations()
    }

    // 停止后台扫描及扫描动画
    override fun onStop() {
        super.onStop()
        // A stop that is not a finish, such as going to the background, leaves the scan running;
        // only a finishing activity cancels the scanner and the overlay's job and animations.
        if (isFinishingOrDestroyed()) {
            TrashFileScanner.stopScan()
            findViewById<FileRecoveryScanView>(R.id.scan_view)?.stopScan()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_recovery
    }

    override fun initPresenter() {}

    override fun initAppState() {
        if (PreferenceHelper.getInstance().getBoolean("is_first_into_file_recovery", true)) {
            PreferenceHelper.getInstance().setBoolean("is_first_into_file_recovery", false)

        }

        NotifyTracker.defaultType
        TodayUseFunctionUtils.recordUse(0, TodayUseFunctionUtils.UseFunction.FileRecover, false)

        PreferenceHelper.getInstance().setBoolean("new_recovery_info_clean_red_show", false)
        PreferenceHelper.getInstance().setBoolean("new_recovery_info_clean_main_red_show", false)
        // The recovery directory is created before the scan starts, so it exists by the time the
        // scan runs.
        val dir = File(RecoveryDirectory.keepBoosterDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        TrashFileScanner.startScan(this, 0)
    }

    override fun initEvents() {
        // With no observeOn, this handler runs on an io thread; counts are refreshed only once the
        // scanner reports it has stopped, and events during a running scan are ignored.
        EventBus.getInstance().observe(ImageStatusEvent::class.java)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe({ it: ImageStatusEvent ->
                    // 判断扫描状态
                    when {

                        TrashFileScanner.isStopped() -> {
                            updateTabCounts()
                        }

                        else -> {}
                    }
                }, ErrorConsumer.DEFAULT_HANDLER, Functions.EMPTY_ACTION, RequestMax.INSTANCE)

        EventBus.getInstance().observe(EmptyMarkerTwo::class.java).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refreshAllFragments(this)
                }, ErrorConsumer.ERROR_HANDLER, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        // 页面切换统计事件
        findViewById<ViewPager2>(R.id.recovery_viewpager)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page views are logged only when the scan overlay is not marked VISIBLE.
                val scanView = findViewById<FileRecoveryScanView>(R.id.scan_view)
                if (scanView?.visibility != View.VISIBLE) {
                    when (position) {
                        0 -> EventStatistics.logEvent("FileRecovery_Home_Picture_Show")
                        1 -> EventStatistics.logEvent("FileRecovery_Video_Picture_Show")
                        2 -> EventStatistics.logEvent("FileRecovery_Home_Voice_Show")
                    }
                }
            }
        })
    }

    override fun initView(bundle: Bundle?) {
        EventStatistics.logEvent("Sum_PhotoRecovery_Use")

        titleBarView?.setPageStyle()

        // Set the title
        titleBarView?.setPageTitle(R.string.FileRecovery_Title)

        initTitleBar()
        // 初始化Fragment和选项卡
        imageFragment = supportFragmentManager.fragments.filterIsInstance<TrashImageFragment>().firstOrNull() ?: TrashImageFragment()
        videoFragment = supportFragmentManager.fragments.filterIsInstance<TrashVideoFragment>().firstOrNull() ?: TrashVideoFragment()
        audioFragment = supportFragmentManager.fragments.filterIsInstance<TrashAudioFragment>().firstOrNull() ?: TrashAudioFragment()

        // Insertion order sets page positions 0, 1 and 2, which updateTabTitle, the page logging
        // and tabTitles all assume.
        imageFragment?.let { fragments.add(it) }
        videoFragment?.let { fragments.add(it) }
        audioFragment?.let { fragments.add(it) }

        // 初始化Tab
        findViewById<TabLayout>(R.id.tabLayout)?.also {
            it.removeAllTabs()

        }

        // Titles are stored in the same image, video, audio order so index i labels tab i.
        val strings = arrayListOf(getString(R.string.FileRecovery_Image))
        strings.apply {
            add(getString(R.string.FileRecovery_Tab_Video))
            add(getString(R.string.FileRecovery_Audio))
        }
        tabTitles = strings

        // 创建Adapter
        val adapter = RecoveryPagerAdapter(supportFragmentManager, lifecycle)
        adapter.setFragments(fragments)
        findViewById<ViewPager2>(R.id.recovery_viewpager)!!.setAdapter(adapter)
        // A limit of 3 keeps all three pages alive, so refreshAllFragments reaches fragments that
        // are not on screen.
        findViewById<ViewPager2>(R.id.recovery_viewpager)!!.setOffscreenPageLimit(3)
        // 绑定ViewPager和TabLayout
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.recovery_viewpager),
                TabConfigStrategy(this)).attach()
        EventStatistics.logEvent("FileRecovery_Scan_Show")
        findViewById<FileRecoveryScanView>(R.id.scan_view)?.setListener(this@FileRecoveryActivity)
    }

    /**
     * Serves the prebuilt fragment instances by position instead of creating new ones, so the
     * activity's references stay the ones on screen.
     */
    inner class RecoveryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        private var mFragments = ArrayList<Fragment>()

        override fun getItemCount(): Int {
            return mFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = mFragments[position]
            return fragment
        }

        /**
         * Appends rather than replaces, so a second call would add the pages again.
         */
        fun setFragments(fragments: ArrayList<Fragment>) {
            this.mFragments.addAll(fragments)
        }
    }

    /**
     * Codes 0 and 1 read the error's message and otherwise swallow it, so a failure in an event
     * stream does not crash the screen; any other code throws.
     */
    class ErrorConsumer<T>(private val code: Int) : Consumer<Any?> {

        override fun accept(t: Any?) {
            when (code) {
                0 -> (t as Throwable?)?.message
                1 -> (t as Throwable?)?.message
                else -> throw NullPointerException()
            }
        }

        companion object {

            val DEFAULT_HANDLER = ErrorConsumer<Any?>(0)

            val ERROR_HANDLER = ErrorConsumer<Any?>(1)
        }
    }

    /**
     * Filled in initView and copied into the adapter by setFragments; later changes here do not
     * reach the adapter.
     */
    private var fragments = ArrayList<Fragment>()

}
