/*
 * Runs the app-cleaning screen. An AppSpecialCleanScanView plays the scan while a presenter
 * (TrashActionView) sends results back through the CleanResultView callbacks, which fill a per-app
 * junk list, a cache total and picture, video, voice and document groups. A package-name intent
 * extra switches to single-app mode, where the junk list can't be selected and showTrashResult
 * stops after showing its section. Row taps and the select-all toggle feed selection changes into
 * onCleanStart, which redraws the clean button and the tri-state select icon from the presenter's
 * trash list. On recreation, onSaveInstanceState writes the non-empty result lists to files under
 * a key, and initView reads them back into the presenter, deletes them and redraws the results
 * without a new scan.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.constraintlayout.motion.widget.formatFileSize
import androidx.constraintlayout.motion.widget.formatNumber
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.command.FinishCommand
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.getAppIcon
import com.cylerix.android.keepbooster.util.randomDelayMillis
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.stats.CleanUnit
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

class AppSpecialCleanNewActivity : BaseActivity(), CleanResultView, AppSpecialCleanScanView.ScanListener {

    /**
     * Last lists received from the presenter callbacks, kept so onSaveInstanceState can write them
     * to files: mImageList is filled by showApks (picture group), mVideoList by showPictures
     * (video group), mDocList by showVideos (file group) and mVoiceList by showAudios (voice
     * group).
     */
    private var mImageList: java.util.ArrayList<Media>? = null
    private var mVideoList: java.util.ArrayList<Media>? = null
    private var mVoiceList: java.util.ArrayList<Media>? = null
    private var mDocList: java.util.ArrayList<Media>? = null
    /**
     * Byte totals matching each list; they are saved in the bundle as longs and copied back into
     * the arrange presenter's type sizes on restore.
     */
    private var mImageListSize: Long = 0
    private var mVideoListSize: Long = 0
    private var mVoiceListSize: Long = 0
    private var mDocListSize: Long = 0
    /**
     * mTrashSize is the cache total from showCacheSize; mUselessFileSize is the junk total from
     * showTrashResult, which initView passes back to it on restore.
     */
    private var mTrashSize: Long = 0
    private var mUselessFileSize: Long = 0
    /**
     * exitDialog is built lazily on the first back press during a scan and reused after that;
     * scanStopDialog is built in initView with CleanDialogCallback as its listener.
     */
    private var exitDialog: CommonDialog? = null
    private var scanStopDialog: CommonDialog? = null
    /**
     * When non-empty, the screen works on this one package: the junk list can't be selected and
     * the clean button shows a plain label without a size.
     */
    private var appCleanPkgName: String? = null//包名
    private var mAppSpecialTrashList: ArrayList<AppSpecialTrash>? = null
    private var presenter: TrashActionView? = null
    /**
     * Bundle keys for useStatus and for the file-name prefix written by onSaveInstanceState.
     */
    private val StatusKey = "USE_STATUS_ASASA"
    private val USE_FILE_KEY = "USE_FILE_KEY"
    /**
     * Stays -1 until onScanStarted sets it to 1. A restored value other than -1 lets initView
     * rebuild the results from saved files, and it also keeps onScanStarted from showing the scan
     * interstitial again.
     */
    private var useStatus = -1//默认为-1

    /**
     * 暂停扫描
     */
    internal fun stopScanView() {
        (findViewById<AppSpecialCleanScanView>(R.id.scan_view))?.pauseAnimation()
    }

    /**
     * Shows the mixed native ad inside the common container, using the container's own layout
     * view; any error is printed and otherwise ignored, so the page keeps working without the ad.
     */
    private fun showNativeAd() {
        try {
            InnovaAdUtil.showNativeAd(
                (findViewById<CommonAdContainerView>(R.id.common_ad_container_view)).getLayoutAd(),
                (findViewById<CommonAdContainerView>(R.id.common_ad_container_view)),
                "AppClean_ScanResult_Mix",
                null,
                null,
                {}
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the list has items, so callers fill the group's texts and grid only
     * then; an empty list hides the group with GONE, so it takes no space.
     */
    private fun setGroupVisibility(list: ArrayList<Media>, group: ViewGroup): Boolean {
        val size = list.size
        if (size == 0) {
            group.visibility = View.GONE
        } else {
            group.visibility = View.VISIBLE
            return true
        }
        return false
    }

    /**
     * 刷新清理按钮和全选状态
     */
    override fun onCleanStart() {
        // A presenter total of zero or less, or a null presenter, disables the button and restores
        // the default free-up label.
        val size = presenter?.totalSize ?: 0L
        if (size <= 0L) {
            findViewById<TextView>(R.id.btn_clear)?.isEnabled = false
            findViewById<TextView>(R.id.btn_clear)?.setText(R.string.Dashboard_JunkCleaner_Home_freeupabutton)
        } else {
            val totalSizeStr = CleanUnitUtil.formatSize(size)
            findViewById<TextView>(R.id.btn_clear)?.isEnabled = true
            // In all-apps mode the label is the start-cleaning text followed by the string from
            // CleanUnitUtil.formatSize; in single-app mode only the start-clean text is shown.
            if (TextUtils.isEmpty(appCleanPkgName)) {
                findViewById<TextView>(R.id.btn_clear)?.text =
                    String.format(Locale.ENGLISH, "%s %s", getString(R.string.App_Done_Clean_StartCleaning), totalSizeStr)
            } else {
                findViewById<TextView>(R.id.btn_clear)?.text = getString(R.string.Clean_Start_Clean)
            }
        }

        // The select-all icon has three states counted from the trash list. None selected shows
        // the unselected image; all selected (count equals list size) shows the selected image
        // with isSelected true; a partial count shows a third image with isSelected false. For
        // example, 2 of 5 selected takes the else branch, so the next header tap selects all. A
        // null or empty list leaves the icon as it was.
        val list = presenter?.trashList
        if (!list.isNullOrEmpty()) {
            var selectedCount = 0
            for (item in list) {
                if (item.isSelected()) selectedCount++
            }
            when (selectedCount) {
                0 -> {
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.isSelected = false
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.setImageResource(R.drawable.vector_swipe_app_manager_uninstall_unselected_new_style)
                }
                list.size -> {
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.isSelected = true
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.setImageResource(R.drawable.vector_swipe_whitelist_selected_new_style)
                }
                else -> {
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.isSelected = false
                    findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.setImageResource(R.drawable.vector_swipe_clear_select_cache_btn)
                }
            }
        }
    }

    /**
     * 扫描动画退出
     */
    override fun onScanStarted() {
        // The scan interstitial is shown only while useStatus is still -1, that is the first time
        // this runs on a page not restored with status 1. It goes through showInsertAdForeground.
        if (useStatus == -1) {
            showInsertAdForeground {
                InnovaAdUtil.showInterstitialAd(this, "AppClean_Scan_Insert")
            }
        }
        useStatus = 1
    }

    /**
     * 显示清理垃圾结果
     */
    override fun showTrashResult(size: Long, specialList: ArrayList<AppSpecialTrash>) {
        // Stored before any early return, so single-app mode still saves the list for
        // onSaveInstanceState.
        mUselessFileSize = size
        mAppSpecialTrashList = specialList

        findViewById<RelativeLayout>(R.id.rl_clean)?.visibility = View.VISIBLE

        // Single-app mode stops once the section is visible, leaving the junk size and per-app
        // rows unfilled.
        if (!TextUtils.isEmpty(appCleanPkgName)) {
            return
        }

        val allTrashSize = CleanUnitUtil.formatSize(size)
        findViewById<TextView>(R.id.trash_file_size)?.text = allTrashSize
        // Zero or negative junk hides the select icon (INVISIBLE keeps its space), makes the
        // header unclickable and hides the app list.
        if (size <= 0)//全部已清理无垃圾
        {
            findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.isSelected = false
            findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.uselessFileLayout)?.isClickable = false
            findViewById<LinearLayout>(R.id.layout_useless_app_list)?.visibility = View.GONE
        } else {
            val llListView = findViewById<LinearLayout>(R.id.layout_useless_app_list)
            llListView?.visibility = View.VISIBLE
            // Old rows are removed before rebuilding, so a second call (restore, rescan) doesn't
            // duplicate them. A positive size with an empty list leaves the list visible but
            // empty.
            llListView?.removeAllViews()

            if (specialList.isEmpty()) {
                return
            }

            val inflater = LayoutInflater.from(this)
            for (specialTrash in specialList) {

                // With attachToRoot false the row gets the list's layout params but is only added
                // by the explicit addView at the end of the loop.
                val childView = inflater.inflate(
                    R.layout.layout_swipe_app_manager_uninstall_item,
                    findViewById<LinearLayout>(R.id.layout_useless_app_list),
                    false
                )
                (childView.findViewById<View>(R.id.tv_name) as TextView).text = specialTrash.appName

                (childView.findViewById<View>(R.id.tv_size) as TextView).text =
                    CleanUnitUtil.formatSize(specialTrash.size)
                val ivIcon = childView.findViewById<ImageView>(R.id.iv_uselessapp_icon)
                // Keeps the layout's default icon when getAppIcon returns null.
                val appIcon = getAppIcon(specialTrash.getPkgName(), this)
                if (appIcon != null) {
                    ivIcon.setImageDrawable(appIcon)
                }

                val ivSelect = childView.findViewById<ImageView>(R.id.select)
                // The row's icon starts from the model item. Each tap flips the item's selected
                // flag and the icon together, then calls onCleanStart so the button and select-all
                // icon are recomputed from the presenter's trash list.
                ivSelect.isSelected = specialTrash.isSelected

                childView.setOnClickListener {
                    if (ivSelect.isSelected) {
                        specialTrash.setSelected(false)
                        ivSelect.isSelected = false
                    } else {
                        specialTrash.setSelected(true)
                        ivSelect.isSelected = true
                    }
                    onCleanStart()
                }

                findViewById<LinearLayout>(R.id.layout_useless_app_list)?.addView(childView)
            }
        }
    }

    /***
     * 展示缓存大小
     */
    override fun showCacheSize(size: Long) {
        // Kept for onSaveInstanceState; initView passes the restored value back into this method.
        mTrashSize = size
        //最后结果数据
        val cacheUnit = CleanUnit()

        // Each branch picks the largest unit the size reaches. Sizes under 1024 bytes are not
        // formatted: 512 gives "512" with label B. 2048 gives 2.0, formatted "2.00" with label KB.
        // Zero or negative sizes give "0" with label B.
        val valueText = StringBuffer()
        // English symbols force '.' as the decimal mark, so toDouble below can parse the text in
        // any locale. For example, 1610612736 bytes gives 1.5, formatted as "1.50" with unit GB.
        val df = DecimalFormat("###.00", DecimalFormatSymbols(Locale.ENGLISH))
        when {
            // 大于GB
            size >= 1073741824L -> {
                valueText.append(df.format(size / 1073741824.0))
                cacheUnit.label = "GB"
            }
            // 大于MB
            size >= 1048576L -> {
                valueText.append(df.format(size / 1048576.0))
                cacheUnit.label = "MB"
            }
            // 大于KB
            size >= 1024L -> {
                valueText.append(df.format(size / 1024.0))
                cacheUnit.label = "KB"
            }
            size <= 0L -> {
                valueText.append("0")
                cacheUnit.label = "B"
            }
            else -> {
                valueText.append(size.toInt())
                cacheUnit.label = "B"
            }
        }
        // The text is parsed back, so the shown value is cut to two decimals: 1100 bytes gives
        // 1.07421875 KB, formatted "1.07", stored as 1.07.
        cacheUnit.value = valueText.toString().toDouble()

        findViewById<TextView>(R.id.trash_total_size)?.text = formatNumber(cacheUnit.value)
        findViewById<TextView>(R.id.trash_size_type)?.text = cacheUnit.unit
        findViewById<TextView>(R.id.trash_free_size)?.text = getString(R.string.Cleaner_Clear_Dialog_Message, presenter?.title)
    }

    /**
     * Refreshes only the junk size text; unlike showTrashResult it leaves the rows alone.
     */
    override fun showSize(totalSize: Long) {
        findViewById<TextView>(R.id.trash_file_size)?.text = CleanUnitUtil.formatSize(totalSize)
    }

    /**
     * Called at scan end and also directly from initView's restore path. exitDialog is passed to
     * checkAndReleaseDialogs before the result area is shown, and the event logs JunkFile=1 only
     * when the presenter total is above zero.
     */
    override fun onScanCompleted() {
        // 栏目可见
        checkAndReleaseDialogs(exitDialog)
        findViewById<View>(R.id.resultLayout)?.visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.vg_result)?.visibility = View.VISIBLE
        EventStatistics.logEvent("AppClean_Result_Show", "JunkFile=${if ((presenter?.totalSize ?: 0L) <= 0L) 0 else 1}")
    }

    /**
     * 视频信息
     */
    override fun showPictures(totalSize: Long, list: ArrayList<Media>) {
        // Fills the video group with the total size, the item count and a 4-column grid of at most
        // the first 4 items. For example, 9 items show "9" in the text and 4 thumbnails. Adapter
        // type 1 is passed on to MediaItemClickListener.
        mVideoList = list
        mVideoListSize = totalSize
        if (setGroupVisibility(list, findViewById<RelativeLayout>(R.id.rl_video_layout))) {
            findViewById<TextView>(R.id.type_video_size)?.text = formatFileSize(totalSize)
            findViewById<TextView>(R.id.type_video_desc)?.text = getString(R.string.Dashboard_CleanPan_Videos_Num, list.size.toString())
            val rc = findViewById<RecyclerView>(R.id.recyclerViewTypeVideo)
            rc.layoutManager = GridLayoutManager(this, 4)
            val adapter = MediaAdapter(1)
            if (list.size > 4) {
                adapter.addAll(list.subList(0, 4))
            } else {
                adapter.addAll(list)
            }
            rc.adapter = adapter
        }
    }


    /**
     * Reacts to the no-data callback by calling startScan on the scan view.
     */
    override fun showNoData() {
        (findViewById<AppSpecialCleanScanView>(R.id.scan_view))?.startScan()

    }

    /**
     * Fills the file group with only its size text, with no count or grid; the list is kept in
     * mDocList.
     */
    override fun showVideos(totalSize: Long, list: ArrayList<Media>) {
        mDocList = list
        mDocListSize = totalSize
        if (setGroupVisibility(list, findViewById<RelativeLayout>(R.id.rl_file_layout))) {
            findViewById<TextView>(R.id.tv_file_size)?.text = formatFileSize(totalSize)
        }
    }

    /**
     * Fills the voice group with its size and item count, without a grid; the list is kept in
     * mVoiceList.
     */
    override fun showAudios(totalSize: Long, list: ArrayList<Media>) {
        mVoiceList = list
        mVoiceListSize = totalSize

        if (setGroupVisibility(list, findViewById<RelativeLayout>(R.id.rl_voice_layout))) {
            findViewById<TextView>(R.id.tv_voice_size)?.text = formatFileSize(totalSize)
            findViewById<TextView>(R.id.tv_voice_desc)?.text =
                getString(R.string.CleanDone_VoiceRecods_Num, list.size.toString())
        }
    }



    /**
     * Only request code 100 with RESULT_OK acts: it asks the presenter for its empty state. Other
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter?.showEmptyState()
        }
    }

    /**
     * Back asks for confirmation only while the scan view is visible; otherwise it behaves as
     * normal.
     */
    override fun onBackPressed() {
        // 扫描中弹窗告知是否离开
        if (findViewById<AppSpecialCleanScanView>(R.id.scan_view)?.visibility == View.VISIBLE) {
            // Built once and reused on later presses. Cancel does nothing beyond closing it, and a
            // touch outside also dismisses it.
            if (exitDialog == null) {
                val dialog = CommonDialog()
                dialog.setContentResId(R.string.appcleaner_leave_scan_head)
                dialog.setDefaultConfirmResId(R.string.appcleaner_leave_scan_yes)
                dialog.setDefaultCancelResId(R.string.appcleaner_leave_scan_no)
                dialog.setTouchDismissible(true)
                exitDialog = dialog
                exitDialog?.setButtonListener(object : CommonDialog.CommonButtonListener {
                    override fun onCancel(id: Int?) {
                    }

                    override fun onConfirm(id: Int?) {
                        val manager = ActivityStackManager.getInstance()
                        // With no MainActivity in the stack, it is opened before this page
                        // finishes. finish then runs 300 ms later, and only if the page is not
                        // already finishing or destroyed.
                        if (!manager.hasActivity(MainActivity::class.java.name)) {
                            stopScanView()
                            openActivity(MainActivity::class.java)
                            BaseApp.postDelayed(Runnable {
                                if (!isFinishingOrDestroyed()) {
                                    finish()
                                }
                            }, 300L)
                        } else {
                            // The scan animation is paused before finishing in both branches.
                            stopScanView()
                            finish()
                        }
                    }
                })
            }
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing) {
                exitDialog?.showDialog(supportFragmentManager, "")
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shared target for every ClickDispatcher; repeated fast clicks are dropped by
     * ClickUtils.isFastClick. The sort types are pictures 1, videos 2, files 3 and voice 4, the
     * same numbers as the typeNMedia lists that initView fills on restore.
     */
    fun onClick(view: View) {
        if (ClickUtils.isFastClick()) return
        when (view.id) {
            // 一键清理
            R.id.btn_clear -> {
                presenter?.refreshList()
            }
            // 查看图片
            R.id.rl_pic_layout, R.id.btn_type_pic_clear -> {
                presenter?.setSortType(1)
            }
            // 语音
            R.id.rl_voice_layout, R.id.btn_type_voice_clear -> {
                presenter?.setSortType(4)
            }
            // 文档
            R.id.rl_file_layout, R.id.btn_type_file_clear -> {
                presenter?.setSortType(3)
            }
            // 视频
            R.id.rl_video_layout, R.id.btn_type_video_clear -> {
                presenter?.setSortType(2)
            }
            // 选择应用
            R.id.uselessFileLayout -> {
                // Ignored in single-app mode.
                if (!TextUtils.isEmpty(appCleanPkgName)) {
                    // 清理指定app时不能删除垃圾
                    return
                }
                // Flips the select-all icon, copies the new state to every row's select icon, then
                // reports it with presenter.setItemChecked(0, ...). Row model items are not
                // changed here. A partial state has isSelected false, so a tap turns everything
                // on.
                val uselessFileSelect = findViewById<AppCompatImageView>(R.id.uselessFileSelect)
                uselessFileSelect?.run {
                    val isSelect = !isSelected
                    isSelected = isSelect
                    val llListView = this@AppSpecialCleanNewActivity.findViewById<LinearLayout>(R.id.layout_useless_app_list)
                    if (llListView != null) {
                        for (i in 0 until llListView.childCount) {
                            val childAt = llListView.getChildAt(i)
                            val ivSelect = childAt.findViewById<ImageView>(R.id.select)
                            ivSelect.isSelected = isSelect
                        }
                    }
                    presenter?.setItemChecked(0, isSelect)
                }
            }
        }
    }



    /**
     * Puts the status and a file prefix into the bundle, then writes each non-empty list to its
     * own file named with the prefix plus a fixed suffix. Null or empty lists write nothing, so
     * nothing is restored for them. Write errors are only printed and the sizes are still saved;
     * super runs last.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //先put上状态和缓存路径
        outState.putInt(StatusKey, useStatus)
        // The prefix includes the value of randomDelayMillis() and is stored under USE_FILE_KEY,
        // so initView can rebuild the same five file names.
        val ranUseKey = "use_file_clean_" + randomDelayMillis()
        val appSpecialTrashList = ranUseKey + "mAppSpecialTrashList.txt"
        val imageList = ranUseKey + "mImageList.txt"
        val videoList = ranUseKey + "mVideoList.txt"
        val voiceList = ranUseKey + "mVoiceList.txt"
        val docList = ranUseKey + "mDocList.txt"
        outState.putString(USE_FILE_KEY, ranUseKey)
        try {
            if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(mAppSpecialTrashList)) {
                val temp = AppSpecialTrashList()
                temp.list = mAppSpecialTrashList
                FileUtils.writeObject(applicationContext, appSpecialTrashList, temp)
            }
            if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(mImageList)) {
                val temp = MediaList()
                temp.list = mImageList
                FileUtils.writeObject(applicationContext, imageList, temp)
            }
            if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(mVideoList)) {
                val temp = MediaList()
                temp.list = mVideoList
                FileUtils.writeObject(applicationContext, videoList, temp)
            }
            if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(mVoiceList)) {
                val temp = MediaList()
                temp.list = mVoiceList
                FileUtils.writeObject(applicationContext, voiceList, temp)
            }
            if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(mDocList)) {
                val temp = MediaList()
                temp.list = mDocList
                FileUtils.writeObject(applicationContext, docList, temp)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The sizes go straight into the bundle as longs under their field names.
        outState.putLong("mTrashSize", mTrashSize)
        outState.putLong("mUselessFileSize", mUselessFileSize)
        outState.putLong("mImageListSize", mImageListSize)
        outState.putLong("mVideoListSize", mVideoListSize)
        outState.putLong("mVoiceListSize", mVoiceListSize)
        outState.putLong("mDocListSize", mDocListSize)
        super.onSaveInstanceState(outState)
    }

    /**
     * Cleanup runs only when the activity is leaving (finishing or destroyed), not on an ordinary
     * stop. It stops the scan and dismisses exitDialog with state loss allowed, since state may
     * already be saved by then; errors are ignored.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed()) {
            try {
                val scanView = findViewById<AppSpecialCleanScanView>(R.id.scan_view)
                scanView?.stopScan()

                this.onDialogDismissAllowingStateLoss(exitDialog)
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Hands the single-app package (null when absent) to the presenter; onPermissionsGranted makes
     * the same call.
     */
    override fun initData() {
        presenter?.setPkgName(appCleanPkgName)
    }

    /**
     * Fills the picture group the way showPictures fills the video group: size, count and at most
     * 4 thumbnails, with adapter type 0. The list is kept in mImageList.
     */
    override fun showApks(totalSize: Long, list: ArrayList<Media>) {
        mImageList = list
        mImageListSize = totalSize

        if (setGroupVisibility(list, findViewById<RelativeLayout>(R.id.rl_pic_layout))) {
            findViewById<TextView>(R.id.tv_pic_size)?.text = formatFileSize(totalSize)
            findViewById<TextView>(R.id.tv_pic_desc)?.text = getString(
                R.string.Dashboard_CleanPan_Photos_To_Delete, list.size.toString()
            )
            val uselessFileLayout = findViewById<RecyclerView>(R.id.recyclerViewTypePic)
            uselessFileLayout.layoutManager = GridLayoutManager(this, 4)
            val adapter = MediaAdapter(
                0
            )
            if (list.size > 4) {
                adapter.addAll(list.subList(0, 4))
            } else {
                adapter.addAll(list)
            }
            uselessFileLayout.adapter = adapter
        }
    }

    /**
     * Each view gets its own ClickDispatcher. Every kind used here (0 to 9) routes to onClick,
     * which switches on the view id, so the kind number doesn't change behaviour.
     */
    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_pic_layout)?.setOnClickListener(ClickDispatcher(1, this))
        findViewById<TextView>(R.id.btn_type_pic_clear)?.setOnClickListener(ClickDispatcher(2, this))
        findViewById<RelativeLayout>(R.id.rl_video_layout)?.setOnClickListener(ClickDispatcher(3, this))
        findViewById<TextView>(R.id.btn_type_video_clear)?.setOnClickListener(ClickDispatcher(4, this))
        findViewById<RelativeLayout>(R.id.rl_file_layout)?.setOnClickListener(ClickDispatcher(5, this))
        findViewById<TextView>(R.id.btn_type_file_clear)?.setOnClickListener(ClickDispatcher(6, this))
        findViewById<RelativeLayout>(R.id.rl_voice_layout)?.setOnClickListener(ClickDispatcher(7, this))
        findViewById<TextView>(R.id.btn_type_voice_clear)?.setOnClickListener(ClickDispatcher(8, this))
        findViewById<TextView>(R.id.btn_clear)?.setOnClickListener(ClickDispatcher(9, this))
        findViewById<RelativeLayout>(R.id.uselessFileLayout)?.setOnClickListener(ClickDispatcher(0, this))
        // 收到结束命令时关闭页面
        EventBus.getInstance().observe(FinishCommand::class.java)
            .compose(bindToLifecycle())
            .subscribe({
                // A FinishCommand posted on the EventBus closes the page unless it is already
                // finishing. bindToLifecycle ties the subscription to the activity's lifecycle,
                // and ErrorConsumer drops stream errors.
                if (!isFinishing) {
                    finish()
                }
            }, ErrorConsumer)
    }



    /**
     * Grid adapter for thumbnail previews; mediaType goes to each item's MediaItemClickListener (0
     * for the picture grid, 1 for the video grid).
     */
    inner class MediaAdapter(val mediaType: Int) : BaseItemAdapter<Media, View>() {

        override fun createView(parent: ViewGroup, viewType: Int): View {
            return object : BaseHolder(parent.context) {
                override fun getLayoutId(): Int {
                    return R.layout.item_pic_scan_layout
                }

                override fun bindData(data: Any?) {
                    if (data is Media) {
                        // Loads the thumbnail from the media path. The video overlay is shown only
                        // for video items, and errors while setting it are printed rather than
                        // thrown.
                        DeviceUtils.loadImageUrlGlobal(data.path, getView(R.id.iv_icon) as ImageView)
                        try {
                            if (data.isVideo()) {
                                getView<View>(R.id.video_layout).visibility = View.VISIBLE
                            } else
                                getView<View>(R.id.video_layout).visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The click listener is set again on every bind, carrying this adapter's
                        // mediaType.
                        setOnClickListener(MediaItemClickListener(this@AppSpecialCleanNewActivity, mediaType))
                    }
                }
            }
        }

        /**
         * Binds the item, then gives its parentView 1 dp of margin on each side, converted to
         * pixels with the app context. The cast requires parentView's params to be
         * RelativeLayout.LayoutParams.
         */
        override fun convert(view: View?, data: Media?, position: Int) {
            val item = view as BaseHolder?
            item?.let {
                it.bindData(data)

                val container = it.getView<View>(R.id.parentView)
                val column = position % 3
                val params = container.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = com.jalvator.ads.device.AdDataUtil.dpToPx(BaseApp.getInstance().context, 1f)
                params.rightMargin = params.leftMargin
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_app_special_new
    }

    /**
     * Setup order: title and scan text, the scan-stop dialog, single-app restrictions, the native
     * ad, then either the restore path (which returns early) or the start of a fresh scan.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ToastUtils.resetToastCount()
        TodayUseFunctionUtils.recordUse(0L, TodayUseFunctionUtils.UseFunction.WhatsppCleaning, false)

        initTitleBar()
        // The title and analytics use the AppSpecialClean name for the package. When that lookup
        // returns "unknow", AppInstallReceiver's name is used if it has one; otherwise "unknow"
        // stays.
        appCleanPkgName = getIntent().getStringExtra("intent_app_special_pkg_name")
        val from = getIntent().getStringExtra("intent_app_special_from")
        var title: String? = null
        if (!TextUtils.isEmpty(appCleanPkgName)) {
            var socialAppName = AppSpecialClean.getAppName(appCleanPkgName)
            if ("unknow" == socialAppName) {
                val appName = AppInstallReceiver.getAppName(appCleanPkgName)
                if (appName != null) {
                    socialAppName = appName
                }
            }
            title = getString(R.string.App_Clear_Cache_Title, socialAppName)
            titleBarView?.setPageTitle(title)
            (findViewById<AppSpecialCleanScanView>(R.id.scan_view))?.let { scanView ->
                val info = getString(R.string.Cleteble_FilesScan_Title, socialAppName)
                (scanView.findViewById<TextView>(R.id.tv_info))?.text = info
            }
            EventStatistics.logEventWithParams("Sum_AppCleaner_Use", "From", from, "Features", socialAppName)
        } else {
            title = getString(R.string.AppCleaning_appclean1)
            titleBarView?.setPageTitle(title)
            EventStatistics.logEventWithParams("Sum_AppCleaner_Use", "From", from, "Features", "Total")
        }
        scanStopDialog = CommonDialog()
        scanStopDialog?.run {
            setContentResId(R.string.App_Sudden_Content)
            setDefaultConfirmResId(R.string.App_Sudden_Positive)
            setDefaultCancelResId(R.string.App_Sudden_Negetive)
            setButtonListener(CleanDialogCallback(this@AppSpecialCleanNewActivity))
        }

        // Single-app mode hides the select-all icon and makes the header unclickable, in line with
        // the early returns in showTrashResult and onClick.
        if (!TextUtils.isEmpty(appCleanPkgName)) {
            findViewById<RelativeLayout>(R.id.uselessFileLayout)?.isClickable = false
            findViewById<AppCompatImageView>(R.id.uselessFileSelect)?.visibility = View.GONE
        }
        PreferenceHelper.getInstance().putLong("open_time_app_special_clean", System.currentTimeMillis())

        val installPkg = ArrayList<String>()
        AppSpecialClean.values().let { array ->
            for (i in 0..12) {
                val app = array[i]
                if (AppInstallReceiver.isInstalled(app.pkgName)) {
                    installPkg.add(app.pkgName)
                }
            }
        }

        // The native ad goes through showInsertAdForeground, as the scan interstitial does in
        // onScanStarted.
        showInsertAdForeground {
            showNativeAd()
        }

        // Restore runs only when the status is not -1, the prefix is non-empty and a presenter
        // exists; otherwise the page goes on to a fresh scan.
        if (null != savedInstanceState) {
            useStatus = savedInstanceState.getInt(StatusKey)
            val filePath = savedInstanceState.getString(USE_FILE_KEY, "")
            if (useStatus != -1 && com.jalvator.ads.device.AdDataUtil.isNotEmpty(filePath) && presenter != null) {
                val scanView = findViewById<AppSpecialCleanScanView>(R.id.scan_view)
                scanView?.visibility = View.GONE

                // The same five names that onSaveInstanceState wrote, built from the saved prefix.
                val appSpecialTrashList = filePath + "mAppSpecialTrashList.txt"
                val imageList = filePath + "mImageList.txt"
                val videoList = filePath + "mVideoList.txt"
                val voiceList = filePath + "mVoiceList.txt"
                val docList = filePath + "mDocList.txt"
                try {
                    // Each list read back goes into its field and into the arrange presenter:
                    // images to type1Media, videos to type2Media, voices to type4Media and
                    // documents to type3Media. A null read or null list skips that type.
                    val savedImages = FileUtils.readObject(applicationContext, imageList) as MediaList?
                    if (savedImages != null) {
                        savedImages.list?.let { items ->
                            items.size
                            mImageList = ArrayList(items)
                            presenter?.let {
                                val arrange = it.getArrangePresenter()
                                arrange?.let {
                                    it.type1Media.addAll(items)
                                }
                            }
                        }
                    }

                    val savedVideos = FileUtils.readObject(applicationContext, videoList) as MediaList?
                    if (savedVideos != null) {
                        savedVideos.list?.let { items ->
                            items.size
                            mVideoList = ArrayList(items)
                            presenter?.let {
                                val arrange = it.getArrangePresenter()
                                arrange?.let {
                                    it.type2Media.addAll(items)
                                }
                            }
                        }
                    }

                    val savedVoices = FileUtils.readObject(applicationContext, voiceList) as MediaList?
                    savedVoices?.list?.let { items ->
                        items.size
                        mVoiceList = ArrayList(items)
                        presenter?.let {
                            val arrange = it.getArrangePresenter()
                            arrange?.let {
                                it.type4Media.addAll(items)
                            }
                        }
                    }

                    val savedDocs = FileUtils.readObject(applicationContext, docList) as MediaList?
                    savedDocs?.list?.let { items ->
                        items.size
                        mDocList = ArrayList(items)
                        presenter?.let {
                            val arrange = it.getArrangePresenter()
                            arrange?.let {
                                it.type3Media.addAll(items)
                            }
                        }
                    }


                    // The junk list is redrawn through showTrashResult with the saved junk size,
                    // which also stores both back into the fields.
                    val temp = FileUtils.readObject(applicationContext, appSpecialTrashList) as AppSpecialTrashList?
                    if (temp != null) {
                        val tempData = temp.list
                        if (tempData != null) {
                            tempData.size // 无意义指令
                            //展示结果
                            showTrashResult(savedInstanceState.getLong("mUselessFileSize"), tempData)
                        }
                    }
                    // All five files are deleted after reading, whether or not each was written. A
                    // failure anywhere in the try skips the remaining reads and the deletes, and
                    // is only printed.
                    FileUtils.deleteFile(applicationContext, appSpecialTrashList)
                    FileUtils.deleteFile(applicationContext, imageList)
                    FileUtils.deleteFile(applicationContext, videoList)
                    FileUtils.deleteFile(applicationContext, voiceList)
                    FileUtils.deleteFile(applicationContext, docList)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                //还原大小值
                mImageListSize = savedInstanceState.getLong("mImageListSize")
                mVideoListSize = savedInstanceState.getLong("mVideoListSize")
                mVoiceListSize = savedInstanceState.getLong("mVoiceListSize")
                mDocListSize = savedInstanceState.getLong("mDocListSize")
                mTrashSize = savedInstanceState.getLong("mTrashSize")
                presenter?.let {
                    val arrange = it.getArrangePresenter()
                    arrange?.let {
                        it.type1Size = mImageListSize
                    }
                }
                presenter?.let {
                    val arrange = it.getArrangePresenter()
                    arrange?.let {
                        it.type2Size = mVideoListSize
                    }
                }
                presenter?.let {
                    val arrange = it.getArrangePresenter()
                    arrange?.let {
                        it.type4Size = mVoiceListSize
                    }
                }
                presenter?.let {
                    val arrange = it.getArrangePresenter()
                    arrange?.let {
                        it.type3Size = mDocListSize
                    }
                }

                // Redraws the results in order: cache size, cleared selection, button and
                // select-all icon computed from that cleared state, scan view start, result area.
                // It then returns before the fresh-scan setup below.
                this.showCacheSize(mTrashSize)
                presenter?.clearChecked()
                this.onCleanStart()
                (findViewById<AppSpecialCleanScanView>(R.id.scan_view))?.startScan()
                this.onScanCompleted()
                findViewById<ScrollView>(R.id.vg_result)?.visibility = View.VISIBLE
                return
            }
        }

        // 扫描
        if (PreferenceHelper.getInstance().getBoolean("is_first_to_app_specialclear", true)) {
            PreferenceHelper.getInstance().putBoolean("is_first_to_app_specialclear", false)
        }
        showContentView()
        findViewById<AppSpecialCleanScanView>(R.id.scan_view)?.setListener(appCleanPkgName, this)
        EventStatistics.logEvent("AppClean_Scan_Show")
    }



    /**
     * The presenter gets the application context and this activity as its view; restore in
     * initView is skipped while it is still null.
     */
    override fun initPresenter() {
        presenter = AppSpecialCleanPresenter(applicationContext, this)
        presenter?.onBackPressed()
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: List<String>) {
        presenter?.setPkgName(appCleanPkgName)
    }

    /**
     * Returns this activity for the view interface.
     */
    override fun getActivity(): BaseActivity2 {
        return this
    }

    /** Shows the page content that the base class inflated the layout into. */
    private fun showContentView() {
        contentLayout?.visibility = View.VISIBLE
    }



    /**
     * Error handler for the FinishCommand subscription that drops every error.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {

        }
    }


    /**
     * Forwards clicks to onClick for kinds 0 through 9, which covers every kind set in
     * initListener; target must be an AppSpecialCleanNewActivity for the cast to succeed.
     */
    private class ClickDispatcher(public val kind: Int, public val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                    val activity = target as AppSpecialCleanNewActivity
                    activity.onClick(view)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

    }

}
