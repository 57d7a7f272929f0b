/*
 * Screen for scanning and cleaning large files, working with a LargeFilePresenter that handles
 * selection, deletion and cache saving and that receives checks and clicks from the list.
 * updateTotal builds a LargeFileAdapter over presenter.trashGroups, wraps it in the
 * HeaderFooterAdapter set up in initView, and wires check, preview, delete and whitelist
 * listeners. Deletions made elsewhere arrive as DeleteFileCommand events on EventBus and are
 * removed from the adapter's groups by path. On recreation, onSaveInstanceState parks the groups
 * in LargeFileHolder and the sizes in the Bundle, and initView restores both.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.WhiteListAddEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.command.DeleteFileCommand
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.imageclean.CleanResultCache
import com.cylerix.android.keepbooster.ui.imageclean.TrashActivity
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.widget.FeedbackView
import com.cylerix.android.keepbooster.widget.SelectPopupWindow
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelrivik.android.base.coustom.view.recycler.HeaderFooterAdapter
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import kotlinx.android.synthetic.main.activity_large_file_clean.*
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

class LargeFileCleanActivity : BaseActivity(), LargeFileView, BigFileScanView.ScanListener,
    SelectPopupWindow.OnSelectListener, ScanCallback {

    /**
     * Created lazily by showFeedbackPopup and reused; onStop dismisses it and nulls it once the
     * activity is finishing or destroyed.
     */
    private var moreMenu: SelectPopupWindow? = null
    private var feedbackView: FeedbackView? = null
    /**
     * Built only once, on the first back press while presenter.isGoClean is false, then reused.
     */
    private var exitDialog: CommonDialog? = null
    /**
     * Last values passed to updateTotal, saved under "mTotalSize" and "mChooseSize" so initView
     * can redraw the header and button after recreation.
     */
    private var totalSize: Long = 0
    private var chooseSize: Long = 0
    /**
     * Counts cleans for the daily usage record; it grows by one on a direct clean click and by
     * whatever setSelectedCount reports, and finish records it only when it is above zero.
     */
    private var cleanedCount: Int = 0
    internal var presenter: LargeFilePresenter? = null

    /**
     * Outer adapter attached to recycler_view once in initView; each updateTotal swaps a fresh
     * LargeFileAdapter into it with setWrappedAdapter.
     */
    private var adapter: HeaderFooterAdapter? = null
    private var expandAdapter: LargeFileAdapter? = null
    /**
     * Main-looper handler used to defer adapter refreshes until the current callback has returned.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Saved under stateKey; initView restores the groups only when the saved value is not -1.
     */
    private var selectedPosition: Int = -1
    private val stateKey: String = "USE_STATUS_ASASA"

    /**
     * 提交反馈
     */
    override fun onSelect(selectPath: java.util.ArrayList<String>?) {
        // Forwards the chosen feedback options to UserDataSync tagged "LargeFileClean", with this
        // activity as the ScanCallback.
        UserDataSync.submitFeedback(this, null, null, "LargeFileClean", selectPath, null, this)
    }

    /**
     * 显示反馈选项弹窗
     */
    fun showFeedbackPopup() {
        // Clears the feedback view's count before the popup is shown.
        feedbackView?.setCountNull()
        // The four option strings are read once, when the popup is first built.
        if (moreMenu == null) {
            val items = arrayOf(
                getString(R.string.large_file_clean_text), getString(R.string.large_file_clean_text_2),
                getString(R.string.large_file_clean_text_4), getString(R.string.large_file_clean_text_3)
            )
            moreMenu = SelectPopupWindow(this, items, this)
        }
        // Skips showing while finishing, so no popup window is shown on an activity that is going
        // away.
        if (!isFinishing) {
            moreMenu?.show()
        }
    }

    /**
     * mTotal drives the size header and the empty/content switch (refresh is false), and
     * remainSize drives the clean button label. Each call replaces the whole LargeFileAdapter, so
     * all listeners and group expansion are set up again.
     */
    override fun updateTotal(mTotal: Long, remainSize: Long) {
        totalSize = mTotal
        chooseSize = remainSize
        updateDeleteState(mTotal, false)
        showDeleted(remainSize)
        expandAdapter = LargeFileAdapter().apply {
            items = presenter?.trashGroups
        }

        expandAdapter?.groupListener = object : TrashGroupHolder.OnCheckListener {
            override
            fun onCheckChanged(groupPosition: Int, isChecked: Boolean, trashGroup: TrashGroup?) {
                // The presenter is told first; trashGroup!! throws if the adapter ever reports a
                // null group.
                presenter?.onGroupChecked(isChecked, trashGroup!!)
                // The group redraw is posted rather than done inline, and it is bounds-checked
                // when it runs because the groups may have changed meanwhile.
                handler?.post(object : Runnable {
                    override fun run() {
                        if (isFinishingOrDestroyed()) return
                        try {
                            // For example, with two groups a posted refresh for groupPosition 2 is
                            // skipped instead of notifying a group that no longer exists.
                            val groupCount = if (expandAdapter == null || expandAdapter?.items == null) 0 else expandAdapter?.items?.size ?: 0
                            if (groupCount > groupPosition) {
                                expandAdapter?.notifyGroupChanged(groupPosition)
                            }
                        } catch (ee: Exception) {
                        }
                    }
                })
            }
        }
        // Same pattern as the group listener: presenter first, then a posted, bounds-checked
        // redraw of the owning group.
        expandAdapter?.childListener = object : ChildViewHolder.ChildCheckListener {
            override
            fun onChildChecked(groupPosition: Int, childPosition: Int, isChecked: Boolean, trashGroup: TrashGroup?, trashChild: TrashChild?) {
                presenter?.onChildChecked(isChecked, trashGroup!!, trashChild!!)
                handler?.post(object : Runnable {
                    override fun run() {
                        if (isFinishingOrDestroyed()) return
                        try {
                            val groupCount = if (expandAdapter == null || expandAdapter?.items == null) 0 else expandAdapter?.items?.size ?: 0
                            if (groupCount > groupPosition) {
                                expandAdapter?.notifyGroupChanged(groupPosition)
                            }
                        } catch (ee: Exception) {
                        }
                    }
                })
            }
        }
        // 视频，图片预览
        expandAdapter?.childCheckListener = object : ChildViewHolder.ChildClickListener {
            override
            fun onChildClicked(groupPosition: Int, childPosition: Int, isChecked: Boolean, trashGroup: TrashGroup?, trashChild: TrashChild?) {
                // A trashType 9 child opens the video viewer only when FileTypeDetector reports a
                // video; other type 9 files do nothing on click.
                if (trashChild != null
                    && trashChild.trashType == 9) {
                    if (FileTypeDetector.isVideo(trashChild.path)) {
                        startActivity(Intent(this@LargeFileCleanActivity, LargeFileVideoViewActivity::class.java).putExtra("path", trashChild.path).putExtra("trashType", trashChild.trashType))
                    }
                } else if (trashChild != null && trashChild.trashType == 8) {
                    // The browser receives every path in the group and starts at childPosition;
                    // this works because the list is built in childList order.
                    val list = java.util.ArrayList<String>()
                    trashGroup?.childList?.forEach {
                        list.add(it.path)
                    }
                    PhotoBrowseActivity.openPhotoBrowseActivity(this@LargeFileCleanActivity, childPosition, list)
                } else {
                    // Any other child, including a null one, gets a dialog offering delete or
                    // add-to-whitelist.
                    val dialogCancel = CommonDialog()
                    val holder = DialogViewHolder(this@LargeFileCleanActivity)
                    holder.trashChild = trashChild
                    // Dismissing the dialog whitelists the child only while holder.selected is
                    // true, which DialogCancelClickListener sets and its undo clears.
                    dialogCancel.setOnDismissListener(DialogInterface.OnDismissListener {
                        // 选择加入白名单后关闭时才处理
                        if (!holder.selected) return@OnDismissListener
                        if (trashChild != null) {
                            addChildToWhitelist(trashChild)
                        }

                        if (trashGroup != null && trashChild != null) {
                            // confirmDelete false means the presenter only drops the item from the
                            // list; the file on disk is not deleted here.
                            refreshAfterDelete(groupPosition, childPosition, trashGroup, trashChild, false)
                        }
                    })
                    holder.setAddWhiteListClickListener(DialogCancelClickListener(holder, dialogCancel))

                    dialogCancel.setTitle(trashChild?.name ?: "")
                    dialogCancel.setDefaultConfirmResId(R.string.delete)
                    dialogCancel.setCustomView(holder.contentView)
                    dialogCancel.setButtonListener(object : CommonDialog.CommonButtonListener {
                        override
                        fun onConfirm(id: Int?) {
                            // While whitelist is pending, confirm does nothing, so the dismiss
                            // listener alone decides the outcome; otherwise the file is deleted.
                            if (holder.selected) return
                            if (trashGroup != null
                                && trashChild != null) {
                                refreshAfterDelete(groupPosition, childPosition, trashGroup, trashChild, true)
                            }
                        }

                        override fun onCancel(id: Int?) {}
                    })
                    // The dialog is shown only while the activity is alive, to avoid a fragment
                    // transaction on a finishing activity.
                    if (!isFinishingOrDestroyed()) {
                        dialogCancel.showDialog(supportFragmentManager, "")
                    }
                }
            }
        }

        adapter?.setWrappedAdapter(expandAdapter)
        adapter?.notifyDataSetChanged()
        // Every group starts expanded; with 3 groups, expandGroup runs for 0, 1 and 2.
        expandAdapter?.let { a -> for (g in 0 until (a.items?.size ?: 0)) a.expandGroup(g) }
    }

    /**
     * Makes the scan view visible, records the open time, clears the background cache flag,
     * registers as scan listener and resets any existing presenter.
     */
    override fun initData() {
        scan_view?.visibility = View.VISIBLE
        PreferenceHelper.getInstance()
            .setLong("open_time_large_file", System.currentTimeMillis())
        PreferenceHelper.getInstance().setBoolean("file_cache_is_background", false)

        scan_view?.setListener(this)
        if (null != presenter) {
            presenter?.reset()
        }
    }

    override fun initListener() {
        btn_clean?.setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                // Fast repeated taps are ignored, so a double tap cannot start two cleans.
                if (ClickUtils.isFastDoubleClick()) return
                // Once the user has opted out of the reminder, the clean runs at once and is
                // counted; otherwise DeleteConfirmDialog decides via DeleteConfirmCallback.
                if (PreferenceHelper.getInstance().getBoolean("large_file_delete_no_longer_remind", false)) {
                    cleanedCount++
                    presenter?.cleanSelectedFiles()
                } else {
                    if (!isFinishing) {
                        DeleteConfirmDialog(this@LargeFileCleanActivity, DeleteConfirmCallback(this@LargeFileCleanActivity)).show()
                    }
                }
            }
        })

        // 监听删除文件
        EventBus.getInstance()
            .observe(DeleteFileCommand::class.java)
            .compose(bindToLifecycle())
            .subscribe(Consumer<Any> { o ->
                val deleteFileCommand = o as DeleteFileCommand

                if (presenter != null) {
                    if (deleteFileCommand.text != null) {
                        // Without adapter groups there is nothing to match, so the event is
                        // dropped.
                        if (expandAdapter?.items == null || expandAdapter?.items?.isEmpty() == true) return@Consumer
                        loop@ for (trashGroup in expandAdapter!!.items!!) {
                            for (trashChild in trashGroup.childList) {
                                if (deleteFileCommand.text!! == (trashChild.path)) {
                                    // The child is unchecked before removal so the presenter's
                                    // selected size no longer counts it.
                                    if (trashChild.isSelect) {
                                        presenter?.onChildChecked(false, trashGroup, trashChild)
                                    }
                                    // Sizes are reduced by hand, for example a 500 MB group losing
                                    // a 200 MB child drops to 300 MB, and the presenter total
                                    // falls by the same 200 MB.
                                    trashGroup.totalSize = trashGroup.totalSize - trashChild.size
                                    presenter!!.totalSize -= trashChild.size
                                    trashGroup.childList.remove(trashChild)
                                    try {
                                        expandAdapter?.notifyDataSetChanged()
                                    } catch (e: Exception) {
                                    }
                                    updateDeleteState(presenter!!.totalSize, false)
                                    CleanResultCache.removePath(trashChild.path)
                                    postCleanEvent(trashChild.size, 1)
                                    // Only the first child whose path matches is removed, and
                                    // breaking right after remove means iteration never continues
                                    // over the list just changed.
                                    break@loop
                                }
                            }
                        }
                    }
                }

            }, ErrorLogger.ERROR_LOGGER, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE
            )
    }

    protected override fun initView(savedInstanceState: Bundle?) {
        // Unfreezes LargeFileManager, logs the scan-show event and clears the first-visit flag
        // before building the list.
        LargeFileManager.setFrozen(false)
        EventStatistics.onEvent("BigFileClean_Scan_Show")
        PreferenceHelper.getInstance().setBoolean("is_first_to_largefile_clean", false)
        initTitleBar()

        titleBarView?.setPageTitle(R.string.large_file_clean_title)
        titleBarView?.setPageLeftVisible()

        (findViewById<View>(R.id.layout_empty)?.findViewById<View>(R.id.tv_description) as TextView).setText(R.string.trash_clean_memory_content_title)
        val lm = LargeLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = lm
        // Orientation 1 is DividerItemDecoration.VERTICAL, so the divider_shape drawable is drawn
        // between rows.
        val decoration = DividerItemDecoration(this, 1)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divide_shape)!!)
        findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(decoration)
        adapter = HeaderFooterAdapter()
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = (adapter)

        // Restores only when a position was saved and LargeFileHolder still holds groups; the
        // holder is then cleared so the groups are used once, and any failure is swallowed.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(stateKey)
            if (selectedPosition != -1) {
                chooseSize = savedInstanceState.getLong("mChooseSize")
                totalSize = savedInstanceState.getLong("mTotalSize")
                try {
                    if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(LargeFileHolder.trashGroups)) {
                        presenter?.trashGroups = LargeFileHolder.trashGroups!!
                        updateTotal(totalSize, chooseSize)
                        LargeFileHolder.trashGroups?.clear()
                        LargeFileHolder.trashGroups = null
                    }
                } catch (ee: Throwable) {
                }
            }
        }
    }

    protected override fun initPresenter() {
        // The presenter receives this activity twice, in the two roles of its constructor.
        presenter = LargeFilePresenter(this, this)
    }

    /**
     * The progress value is ignored; any progress report lets the scan animation finish once its
     * minimum duration has passed.
     */
    override fun setProgress(progress: Float) {
        scan_view?.finishAfterMinimumDuration()
    }

    override fun setSelectedCount(size: Int) {
        cleanedCount += size
    }

    override fun onScanStart() {
        // Hides the loading view, resets and closes the feedback popup, then shows the warning
        // toast.
        dismissLoading()
        moreMenu?.reset()
        moreMenu?.dismiss()
        ToastUtils.showWarningToast(this)
    }


    override fun showDeleted(size: Long) {
        try {
            val unit = CleanUnitUtil.getStorageSize(size)
            // 底部清理按钮
            val clean = btn_clean
            if (clean != null) {
                // Builds a label like "Clean（12.5MB）" with full-width parentheses, joining the
                // formatted number and its unit.
                val btnCleanString = String.format(
                    "%s（%s）",
                    *arrayOf(getString(R.string.clean), formatStorageNumber(unit)
                        + unit
                        .unit)
                )
                clean.text = btnCleanString
            }
        } catch (th: Throwable) {
        }

        // The button is enabled only for a positive size, so zero or a negative size disables it.
        if (size > 0L) {
            btn_clean?.isClickable = true
            btn_clean?.isEnabled = true
        } else {
            btn_clean?.isClickable = false
            btn_clean?.isEnabled = false
        }

    }

    override fun onScanFinished() {
        // Releases any exit dialog first, because once the scan has finished it no longer applies.
        checkAndReleaseDialogs(exitDialog)
        // The interstitial ad is requested through showInsertAdForeground.
        showInsertAdForeground {
            InnovaAdUtil.instance.showInterstitialAd(this, "BigFileClean_Scan_Insert")
        }
        // 埋点结果页展示
        EventStatistics.onEvent("BigFileClean_ScanResult_Show")
        // The result page switches to the large_file_bar colour with a white back icon and white
        // title.
        setStatusBarBackground(R.color.large_file_bar)
        setTitleBarBackgroundRes(R.color.large_file_bar)
        titleBar?.setPageLeftBackDrawable(this, R.drawable.icon_back_white)
        titleBar?.setTitleColor(ContextCompat.getColor(this, R.color.white))

        @SuppressLint("InflateParams") val rightView =
            View.inflate(this, R.layout.include_home_right_view, null)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Adds the feedback and trash icons to the title bar's right side.
        titleBar?.getRightParentView()?.addView(rightView, params)
        feedbackView = rightView.findViewById(R.id.feedback_view)
        feedbackView?.setWhiteIcon()
        feedbackView?.setOnClickListener(FeedbackClickListener(this))
        val mTrashClean = rightView.findViewById<View>(R.id.iv_trash)
        // 垃圾清理按钮监听
        mTrashClean.setOnClickListener(ViewClickWrapper {
            // Opens TrashActivity with request code 11.
            startActivityForResult(Intent(this, TrashActivity::class.java), 11)
        })
    }

    /**
     * 更新删除状态
     */
    override fun updateDeleteState(size: Long, refresh: Boolean) {
        // 保存当前大小
        PreferenceHelper.getInstance().setLong("large_file_size", size)
        val cleanUnit = CleanUnitUtil.getStorageSize(size)
        findViewById<TextView>(R.id.trash_size)?.setText(formatStorageNumber(cleanUnit))
        findViewById<TextView>(R.id.trash_size_type)?.setText(cleanUnit.unit)
        // With refresh, a size of zero or less closes the screen, and any other size reloads the
        // list on a posted pass. Without refresh, only the empty and content layouts are toggled.
        if (refresh) {
            // 需要完成刷新
            if (size <= 0L) {
                finish()
            } else {
                handler?.post {
                    if (isFinishingOrDestroyed()) return@post
                    try {
                        expandAdapter?.notifyDataSetChanged()
                    } catch (ee: Exception) {
                    }
                }
            }
        } else {
            // 改变界面显示，无需adapter数据更新
            if (size <= 0L) {
                layout_empty?.visibility = View.VISIBLE
                layout_content?.visibility = View.GONE
            } else {
                layout_empty?.visibility = View.GONE
                layout_content?.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        // isGoClean being true or the presenter being null both leave at once; only an explicit
        // false asks for confirmation.
        if (presenter?.isGoClean != false) {
            scan_view?.pauseScan()
            super.onBackPressed()
        } else {
            if (null == exitDialog) {
                exitDialog = CommonDialog()
                // Confirm is labelled cancel and does nothing, so tapping it only closes the
                // dialog and keeps the user here.
                exitDialog?.setContentResId(R.string.large_file_clean_exit_hint)
                exitDialog?.setDefaultConfirmResId(R.string.cancel)
                exitDialog?.setDefaultCancelResId(R.string.still_quit)
                exitDialog?.setTouchDismissible(true)
                exitDialog?.setButtonListener(object : CommonDialog.CommonButtonListener{
                    override
                    fun onConfirm(id: Int?) {
                    }

                    override
                    // The cancel callback is the one that quits, matching the "still quit" label
                    // set as the cancel resource. If MainActivity is missing it is started
                    // first, and this screen finishes 300 ms later so the transition can show.
                    fun onCancel(id: Int?) {
                        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
                            scan_view?.pauseScan()
                            openActivity(MainActivity::class.java)
                            BaseApp.postDelayed(object : Runnable {
                                override fun run() {
                                    if (isFinishingOrDestroyed()) return
                                    finish()
                                }
                            }, 300L)
                        } else {
                            scan_view?.pauseScan()
                            finish()
                        }
                    }
                })
            }
            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing) {
                exitDialog?.showDialog(supportFragmentManager, "")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The scan is stopped when the screen leaves the foreground and resumed in onResume.
        scan_view?.stopScan()
    }

    override fun onResume() {
        super.onResume()
        scan_view?.resumeScan()
        // The feedback badge is refreshed every time the screen returns.
        feedbackView?.refreshBadge()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        expandAdapter?.let {
            val list = it.items
            if (list != null) {
                // The group list goes to the LargeFileHolder object rather than the Bundle;
                // initView reads it back and clears it.
                LargeFileHolder.trashGroups = list as MutableList<TrashGroup>
            }
        }
        outState.putInt(stateKey, selectedPosition)
        outState.putLong("mTotalSize", totalSize)
        outState.putLong("mChooseSize", chooseSize)
        super.onSaveInstanceState(outState)
    }


    protected override fun getLayoutId(): Int {
        return R.layout.activity_large_file_clean
    }

    override fun onScanFinish() {
        dismissLoading()
        moreMenu?.dismiss()
        // Hides the loading view, closes the popup and shows the error toast.
        ToastUtils.showErrorToast(this)
    }

    override
    fun onStop() {
        super.onStop()
        // Cleanup runs only when the activity is really going away, not on a plain stop; any
        // failure is swallowed.
        if (isFinishingOrDestroyed()) {
            try {
                moreMenu?.dismiss()
                moreMenu = null
                scan_view?.cancelScan()
                // Uses the state-loss-tolerant dismiss, because onStop can run after the state has
                // been saved.
                this.onDialogDismissAllowingStateLoss(exitDialog)
            } catch (ignored: Throwable) {
            }
        }
    }

    override
    fun getActivity(): BaseActivity {
        return this
    }

    override fun finish() {
        // The presenter cache is saved on every exit path, since the back button and the dialog
        // both end up in finish.
        presenter?.saveCache()
        if (cleanedCount > 0) {
            TodayUseFunctionUtils.recordUse(cleanedCount.toLong(), TodayUseFunctionUtils.UseFunction.BigFile, false)
        }
        super.finish()
    }

    /**
     * For trashType 1, every detail entry is whitelisted and every path in fileList is removed.
     * Otherwise the child itself and its single path are used.
     */
    private fun addChildToWhitelist(trashChild: TrashChild) {
        if (trashChild.trashType == 1) {
            for (i in trashChild.details.indices) {
                val child = trashChild.details[i]
                TrashWhiteListInfoDaoHelper
                    .getInstance().add(child)
                EventReporter.reportEvent(WhiteListAddEvent(child.packageName, child.path))
            }
        } else {
            TrashWhiteListInfoDaoHelper
                .getInstance().add(trashChild)
            EventReporter.reportEvent(WhiteListAddEvent(trashChild.packageName, trashChild.path))
        }

        // The reported count is fileList.size when the child has no path, and 1 otherwise.
        postCleanEvent(trashChild.size, if (TextUtils.isEmpty(trashChild.path)) trashChild.fileList.size else 1)
        val deletePaths = ArrayList<String>()
        if (trashChild.trashType == 1) {
            for (path in trashChild.fileList) {
                // The contains check keeps duplicate paths out, so each path is passed to
                // removeTrash once.
                if (!deletePaths.contains(path)) {
                    deletePaths.add(path)
                }
            }
        } else {
            if (!deletePaths.contains(trashChild.path)) {
                deletePaths.add(trashChild.path)
            }
        }
        TrashCleanManager.getInstance().removeTrash(deletePaths, false)
    }

    private fun refreshAfterDelete(groupPosition: Int, childPosition: Int, trashGroup: TrashGroup, trashChild: TrashChild, confirmDelete: Boolean) {
        // The child is unchecked first so the selected total shrinks before the item disappears.
        if (trashChild.isSelect) {
            presenter?.onChildChecked(false, trashGroup, trashChild)
        }

        // Only a confirmed delete reports freed space and deletes the file; the whitelist route
        // just drops the item. Both routes remove the path from CleanResultCache.
        if (confirmDelete) {
            postCleanEvent(trashChild.size, 1)
            presenter?.deleteFile(trashChild.path)
        } else {
            presenter?.removeItem(trashChild.path)
        }
        CleanResultCache.removePath(trashChild.path)
    }

    private fun postCleanEvent(releaseSize: Long, trashCount: Int) {
        // Every result event posted from this screen carries 1 as its first value, plus the freed
        // size and item count.
        EventBus.getInstance().post(CleanResultEvent(1, releaseSize, trashCount))
    }
}
