/*
 * Keeps one list, scanData, that each tab rebuilds in place from its presenter. The intelligent
 * builder makes one group per kind with a child per found item; the more builder makes one
 * childless group per finished scan step. A finished scan, reported through onStateChanged, is
 * drawn for whichever tab is current. Tapping rows flips check states and recomputes each group's
 * selected size, whose sum drives the clean button, and startClean turns the checked children into
 * paths for the clean animation.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.appmanage.AppManageActivity
import com.cylerix.android.keepbooster.ui.depthclean.downloadclear.DownloadClearChooseActivity
import com.cylerix.android.keepbooster.ui.largefile.LargeFileCleanActivity
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PermissionsHelper
import androidx.constraintlayout.motion.widget.formatStorageNumber
import java.io.File

/**
 * 深度清理: the deep clean page. The intelligent tab lists what IntelligentPresenter finds (APK
 * files, similar photos, screenshots, videos, voice), the more tab what MoreRecommendPresenter finds
 * (large files, APK files, uninstall residue, downloads). A group opens its own screen; checked
 * groups go to DepthCleanAnimationActivity with the clean button.
 */
class DepthCleanActivity : BaseActivity(), DepthCleanBasePresenter.DepthCleanView {

    /**
     * Made in initData, so it is null until then; the companion's builders return early while it
     * is null.
     */
    private var depthCleanPresenter: IntelligentPresenter? = null
    /**
     * Its scan is started by showMorePage, not by initData.
     */
    private var moreRecommendPresenter: MoreRecommendPresenter? = null
    private var scanAdapter: IntelligentTransitionAdapter? = null
    /**
     * Shared by both tabs and rebuilt in place by the companion builders. The adapter receives a
     * copy, so clearing this list does not empty the rows on screen.
     */
    private val scanData = ArrayList<IntelligentInfo>()
    /**
     * True while the intelligent tab is shown; onStateChanged uses it to choose which builder
     * draws a finished scan.
     */
    private var intelligentTab = true
    private var autoClick = false
    private var checkingPermission = false
    private var usageDialog: AppUsePermissionDialog? = null
    private var scanDialog: BaseDialogFragment? = null
    /**
     * Posted on the shared main handler one second after the settings open. It is removed again by
     * resetPermissionState, by onDestroy and before every repost.
     */
    private val permissionPoll = ScanRescheduleRunnable(this)

    override fun getLayoutId(): Int = R.layout.activity_depth_clean_layout

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        setSubTitleRes(R.string.home_deepclean)
        val adapter = IntelligentTransitionAdapter(this)
        adapter.listener = object : IntelligentAdapter.OnItemActionListener {
            // A group's action opens that group's own screen; see openGroup.
            override fun onGroupAction(info: IntelligentInfo, groupPosition: Int) {
                openGroup(info)
            }

            override fun onChildClick(info: IntelligentInfo, position: Int, groupPosition: Int, childPosition: Int, adapter: IntelligentAdapter) {
                // items[groupPosition] is the group the row belongs to. info is either that group
                // itself or one of its children, and toggleSelection handles both.
                toggleSelection(adapter.items[groupPosition], info)
                adapter.notifyDataSetChanged()
                updateCleanSize(getSelectedSize())
            }
        }
        scanAdapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<View>(R.id.tabBtn1)?.isSelected = true
        findViewById<View>(R.id.tabBtn1)?.setOnClickListener(TabClickListener(1, this))
        findViewById<View>(R.id.tabBtn2)?.setOnClickListener(TabClickListener(2, this))
        // The floating copies of the tab buttons get the same indexes as the tabs; the clean
        // button gets index 0.
        findViewById<View>(R.id.tabBtn_1_by_float)?.setOnClickListener(TabClickListener(1, this))
        findViewById<View>(R.id.tabBtn_2_by_float)?.setOnClickListener(TabClickListener(2, this))
        findViewById<View>(R.id.tv_clean)?.setOnClickListener(TabClickListener(0, this))
        // Starting at zero shows an empty total and leaves the clean button disabled until
        // something is checked.
        updateCleanSize(0L)
    }

    override fun initData() {
        // Both presenters are made here, but only the intelligent scan starts at once.
        depthCleanPresenter = IntelligentPresenter(this, this, true)
        moreRecommendPresenter = MoreRecommendPresenter(this, this)
        depthCleanPresenter?.startScan()
    }

    override fun onDestroy() {
        BaseApp.getHandler().removeCallbacks(permissionPoll)
        depthCleanPresenter?.cancel()
        moreRecommendPresenter?.cancel()
        scanAdapter?.destroyAds()
        super.onDestroy()
    }

    // DepthCleanView

    override fun onStateChanged(state: Int) {
        // State 2 is a finished scan: the page of the tab shown is built from its results.
        if (state == 2) {
            if (intelligentTab) {
                // With rescan false the results are drawn, unless that presenter has not scanned
                // yet, in which case its scan starts instead.
                showIntelligentPage(this, scanData, false)
            } else {
                showMoreScanResult(this, scanData)
                updateScanStep(2, true)
            }
        }
    }

    override fun showResult(raw: Int) {
        // raw is zero-based: step 0 is passed as 1, with 5 as the total.
        findViewById<TextView>(R.id.tv_scan_path)?.text = getString(R.string.deep_scan_step, raw + 1, 5)
    }

    override fun getActivity(): Activity = this

    /**
     * The scan step of the more tab: the path line shows while it scans and hides once finished.
     */
    fun updateScanStep(step: Int, finished: Boolean) {
        findViewById<View>(R.id.tv_scan_path)?.visibility = if (finished) View.GONE else View.VISIBLE
        if (!finished) {
            showResult(step)
        }
    }

    /** The clean button shows the checked size and is enabled only when something is checked. */
    fun updateCleanSize(size: Long) {
        val unit = CleanUnitUtil.getStorageSize(size)
        findViewById<TextView>(R.id.tv_clean)?.apply {
            text = getString(R.string.deep_clean_button, formatStorageNumber(unit) + unit.label)
            isEnabled = size > 0
        }
    }

    fun isPageVisible(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun toggleSelection(group: IntelligentInfo, info: IntelligentInfo) {
        // The group's own check selects or clears every child; a child toggles alone.
        if (info === group) {
            // Toggling the group: if every child was checked, all are cleared; a partly checked or
            // empty group becomes fully checked. Example: 2 of 3 checked (SECTION) turns all 3 on.
            val status = if (group.isStatus == IntelligentInfo.ITEM_STATUS_ALL) IntelligentInfo.ITEM_STATUS_EMPTY else IntelligentInfo.ITEM_STATUS_ALL
            group.list.forEach { it.isStatus = status }
        } else {
            // A child flips between ALL and EMPTY; any other status it holds counts as unchecked
            // and becomes ALL.
            info.isStatus = if (info.isStatus == IntelligentInfo.ITEM_STATUS_ALL) IntelligentInfo.ITEM_STATUS_EMPTY else IntelligentInfo.ITEM_STATUS_ALL
        }
        // The group's status and selected size are recomputed from its children on every call.
        // Example: children of 10, 20 and 30 bytes with the first two checked give selectSize 30
        // and SECTION.
        val checked = group.list.filter { it.isStatus == IntelligentInfo.ITEM_STATUS_ALL }
        group.selectSize = checked.sumOf { it.totalSize }
        group.isStatus = when {
            // An empty group stays EMPTY even after its own check is tapped, since there is no
            // child to check.
            checked.isEmpty() -> IntelligentInfo.ITEM_STATUS_EMPTY
            checked.size == group.list.size -> IntelligentInfo.ITEM_STATUS_ALL
            else -> IntelligentInfo.ITEM_STATUS_SECTION
        }
    }

    /**
     * The clean total is the sum of every group's selectSize, not of the children directly.
     */
    private fun getSelectedSize(): Long = scanData.sumOf { it.selectSize }

    private fun openGroup(info: IntelligentInfo) {
        val presenter = depthCleanPresenter
        // GROUP_RESIDUAL has no branch here, so tapping a residue group opens nothing.
        when (info.groupType) {
            GROUP_APK -> openApkManager()
            GROUP_PHOTO -> startActivity(Intent(this, DepthCleanPhotosActivity::class.java))
            GROUP_SCREENSHOT -> startActivity(Intent(this, DepthCleanScreenshotActivity::class.java))
            GROUP_VIDEO, GROUP_VOICE -> {
                val isVideo = info.groupType == GROUP_VIDEO
                if (isVideo) {
                    // Videos go through mediaSelected and voices through mediaCandidates, each as
                    // a fresh copy; the isVideo extra tells the screen which one it got.
                    ScanState.mediaSelected = ArrayList(presenter?.getMediaListType2() ?: emptyList())
                } else {
                    ScanState.mediaCandidates = ArrayList(presenter?.getMediaListType4() ?: emptyList())
                }
                startActivity(Intent(this, DepthCleanVideoOrVoiceActivity::class.java).putExtra("isVideo", isVideo))
            }
            GROUP_LARGE_FILE -> startActivity(Intent(this, LargeFileCleanActivity::class.java))
            GROUP_DOWNLOAD -> startActivity(Intent(this, DownloadClearChooseActivity::class.java))
        }
    }

    /** The APK manager needs usage access; without it the permission dialog asks first. */
    private fun openApkManager() {
        if (PermissionUtils.getUsageStatsPermissionItems(this).isEmpty()) {
            startActivity(Intent(this, AppManageActivity::class.java).putExtra("TAG_IS_GO_APK", true))
        } else {
            ResetAndShowPermissionDialogLambda(this, false).invoke()
        }
    }

    private fun group(title: Int, groupType: Int, children: List<IntelligentInfo>): IntelligentInfo {
        val info = IntelligentInfo(getString(title), IntelligentInfo.ITEM_TYPE_GROUP)
        info.groupType = groupType
        info.list = children
        info.totalCount = children.size
        info.totalSize = children.sumOf { it.totalSize }
        return info
    }

    private fun child(itemType: Int, data: Any?, size: Long, title: String = ""): IntelligentInfo {
        val info = IntelligentInfo(title, itemType)
        info.data = data
        info.totalSize = size
        return info
    }

    companion object {
        /**
         * Matched against groupType in openGroup. The more tab reuses GROUP_APK, so an APK group
         * opens the manager from either tab.
         */
        const val GROUP_APK = 1
        const val GROUP_PHOTO = 2
        const val GROUP_SCREENSHOT = 3
        const val GROUP_VIDEO = 4
        const val GROUP_VOICE = 5
        const val GROUP_LARGE_FILE = 6
        const val GROUP_RESIDUAL = 7
        const val GROUP_DOWNLOAD = 8

        /** Sends the checked files of the intelligent page to the clean animation. */
        fun startClean(activity: DepthCleanActivity) {
            val paths = ArrayList<String>()
            for (group in activity.scanData) {
                for (item in group.list) {
                    // Only children marked ALL are taken; group rows themselves are not, since
                    // only each group's list is walked.
                    if (item.isStatus != IntelligentInfo.ITEM_STATUS_ALL) continue
                    // Photo children hold String paths, screenshots File objects, video and voice
                    // Media, and APK entries ApkInfo. A null path is skipped, and any other type
                    // is ignored.
                    when (val data = item.data) {
                        is String -> paths.add(data)
                        is File -> paths.add(data.path)
                        is Media -> data.path?.let { paths.add(it) }
                        is com.cylerix.android.keepbooster.data.model.ApkInfo -> data.path?.let { paths.add(it) }
                    }
                }
            }
            // With nothing checked the page stays as it is and no clean starts.
            if (paths.isEmpty()) return
            // The path list is set on DepthCleanAnimationActivity before it is started; the size
            // extra is the same selectSize total the button showed.
            DepthCleanAnimationActivity.setPendingTrashList(paths)
            activity.startActivity(
                Intent(activity, DepthCleanAnimationActivity::class.java)
                    .putExtra("intent_trash_result_size", activity.getSelectedSize())
            )
            activity.finish()
        }

        /**
         * These companion accessors let code outside the class read and set this activity's
         * private fields.
         */
        fun getMoreRecommendPresenter(activity: DepthCleanActivity): MoreRecommendPresenter? = activity.moreRecommendPresenter

        fun getDepthCleanPresenter(activity: DepthCleanActivity): IntelligentPresenter? = activity.depthCleanPresenter

        fun isIntelligentTab(activity: DepthCleanActivity): Boolean = activity.intelligentTab

        fun setIntelligentTab(activity: DepthCleanActivity, intelligent: Boolean) {
            activity.intelligentTab = intelligent
        }

        fun isAutoClick(activity: DepthCleanActivity): Boolean = activity.autoClick

        fun setAutoClick(activity: DepthCleanActivity, auto: Boolean) {
            activity.autoClick = auto
        }

        fun getScanData(activity: DepthCleanActivity): ArrayList<IntelligentInfo> = activity.scanData

        fun getScanAdapter(activity: DepthCleanActivity): IntelligentTransitionAdapter? = activity.scanAdapter

        fun getScanDialog(activity: DepthCleanActivity): BaseDialogFragment? = activity.scanDialog

        /**
         * Rebuilds the intelligent groups from the presenter's results; a scan that has not run
         * yet is started.
         */
        fun showIntelligentPage(activity: DepthCleanActivity, data: ArrayList<IntelligentInfo>, rescan: Boolean) {
            val presenter = activity.depthCleanPresenter ?: return
            // A finished scan reaches onStateChanged as state 2, which calls this again with
            // rescan false while the intelligent tab is shown.
            if (rescan || presenter.state == 0) {
                presenter.startScan()
                return
            }
            data.clear()
            val apk = presenter.getApkInfoList().orEmpty().map { activity.child(IntelligentInfo.ITEM_TYPE_APK, it, it.size) }
            // Photos are the lists of both index maps joined into one list; each size is
            // File.length, which is 0 for a file that is gone.
            val photos = (presenter.scanData.pathIndex.values + presenter.scanData.nameIndex.values).flatten()
                .map { activity.child(IntelligentInfo.ITEM_TYPE_PHOTO_LIST, it, File(it).length()) }
            val screenshots = presenter.getRecentData().cacheFiles.map { activity.child(IntelligentInfo.ITEM_TYPE_SCREENSHOT_LIST, it, it.length()) }
            val videos = presenter.getMediaListType2().map { activity.child(IntelligentInfo.ITEM_TYPE_VIDEO_LIST, it, it.size) }
            val voices = presenter.getMediaListType4().map { activity.child(IntelligentInfo.ITEM_TYPE_VOICE_LIST, it, it.size, it.name ?: "") }
            // The five groups are added in a fixed order, even when empty, so the intelligent tab
            // shows the same group rows each time.
            data.add(activity.group(R.string.deep_group_apk, GROUP_APK, apk))
            data.add(activity.group(R.string.deep_group_photo, GROUP_PHOTO, photos))
            data.add(activity.group(R.string.deep_group_screenshot, GROUP_SCREENSHOT, screenshots))
            data.add(activity.group(R.string.deep_group_video, GROUP_VIDEO, videos))
            data.add(activity.group(R.string.deep_group_voice, GROUP_VOICE, voices))
            activity.scanAdapter?.setNewData(ArrayList(data))
            activity.updateCleanSize(activity.getSelectedSize())
        }

        /**
         * True once step 4, the download step, has a recorded result.
         */
        fun hasMoreScanResult(activity: DepthCleanActivity): Boolean =
            activity.moreRecommendPresenter?.getStepResult(4) != null

        /** The more tab's groups, from the sizes each step of the more-recommend scan recorded. */
        fun showMoreScanResult(activity: DepthCleanActivity, data: ArrayList<IntelligentInfo>) {
            val presenter = activity.moreRecommendPresenter ?: return
            data.clear()
            // steps, titles and types are parallel arrays: index i pairs a scan step with its
            // group title and type, for example step 3 with the residue group.
            val steps = intArrayOf(1, 2, 3, 4)
            val titles = intArrayOf(R.string.deep_group_large_file, R.string.deep_group_apk, R.string.deep_group_residual, R.string.deep_group_download)
            val types = intArrayOf(GROUP_LARGE_FILE, GROUP_APK, GROUP_RESIDUAL, GROUP_DOWNLOAD)
            for (i in steps.indices) {
                // A step without a result is skipped, so with only steps 1 and 2 done the tab
                // shows two groups.
                val stat = presenter.getStepResult(steps[i]) ?: continue
                val info = activity.group(titles[i], types[i], emptyList())
                info.totalSize = stat.size
                info.totalCount = stat.count
                data.add(info)
            }
            activity.scanAdapter?.setNewData(ArrayList(data))
            // Checking one of these groups selects nothing, since it has no children, so the
            // button is reset to zero and disabled.
            activity.updateCleanSize(0L)
        }

        /** Shows the more tab: its results when the scan has finished, else a new scan. */
        fun showMorePage(activity: DepthCleanActivity, data: ArrayList<IntelligentInfo>, rescan: Boolean) {
            val presenter = activity.moreRecommendPresenter ?: return
            // State 2 means the more scan has finished; rescan skips straight to a new scan.
            if (!rescan && presenter.state == 2) {
                showMoreScanResult(activity, data)
            } else {
                // Before a new scan the rows are emptied and the path line shows step 0, that is 1
                // of 5.
                data.clear()
                activity.scanAdapter?.setNewData(ArrayList())
                activity.updateScanStep(0, false)
                presenter.startScan()
            }
        }

        fun isPageDestroyed(activity: DepthCleanActivity): Boolean = activity.isFinishingOrDestroyed()

        fun getPermissionDialog(activity: DepthCleanActivity): AppUsePermissionDialog? = activity.usageDialog

        fun isCheckingPermission(activity: DepthCleanActivity): Boolean = activity.checkingPermission

        fun setCheckingPermission(activity: DepthCleanActivity, checking: Boolean) {
            activity.checkingPermission = checking
        }

        /** Stops the usage access polling. */
        fun resetPermissionState(activity: DepthCleanActivity) {
            activity.checkingPermission = false
            BaseApp.getHandler().removeCallbacks(activity.permissionPoll)
        }

        /** Drops the old dialog, so the next one is made fresh. */
        fun refreshPermissionState(activity: DepthCleanActivity) {
            activity.usageDialog = null
        }

        /**
         * Asks for usage access; its continue button opens the settings and polls until access is
         * granted, then ScanFinishRunnable opens the APK manager.
         */
        fun showPermissionDialog(activity: DepthCleanActivity, fromHomeBall: Boolean) {
            if (activity.isFinishing) return
            val dialog = AppUsePermissionDialog()
            dialog.setCountdownFinished(false)
            // Continue: the dialog closes, the settings open with request code 10086, and the poll
            // is removed before being posted again. This path therefore leaves a single poll
            // pending, due one second later.
            dialog.confirmClick = {
                dialog.dismissDialog()
                activity.checkingPermission = true
                PermissionsHelper.openUsageAccessSettings(activity, 10086)
                BaseApp.getHandler().removeCallbacks(activity.permissionPoll)
                BaseApp.getHandler().postDelayed(activity.permissionPoll, 1000L)
            }
            activity.usageDialog = dialog
            dialog.showDialog(activity.supportFragmentManager, "")
        }
    }
}
