/*
 * Lets the user pick scanned video or audio files for deletion, grouped into up to two collapsible
 * sections, and runs the delete flow. initArgs reads the isVideo extra, initView builds the groups
 * off the main thread from ScanState and attaches MediaCleanAdapter, and initData wires the row,
 * header and clean-button clicks. Every selection change writes statuses into the shared groups
 * list and then calls refreshGroups. refreshGroups hands the groups to VideoSelectionEmitter on an
 * IO thread and sends the result to CleanStartConsumer on the main thread. The clean button opens
 * a confirmation or progress dialog with the fully selected paths, and updateData rebuilds the
 * list afterwards.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.annotation.SuppressLint
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.constraintlayout.motion.widget.formatStorageNumber
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.model.IntelligentInfo.Companion.ITEM_STATUS_ALL
import com.cylerix.android.keepbooster.data.model.IntelligentInfo.Companion.ITEM_STATUS_EMPTY
import com.cylerix.android.keepbooster.data.model.IntelligentInfo.Companion.ITEM_STATUS_SECTION
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.util.ListDividerDecoration
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.coustom.view.adapter.holder.CachedViewHolder
import com.pelrivik.android.base.coustom.view.adapter.holder.ItemViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_depth_clean_video_or_voice.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * 视频和语音Activity
 */
class DepthCleanVideoOrVoiceActivity : BaseActivity() {
    /**
     * Checked by the clean button before any delete dialog opens, and a value of 0 makes the click
     * do nothing. Within this class it is only reset to 0, in updateData. Internal visibility lets
     * other code in the module write it.
     */
    internal var selectedCount: Int = 0
    /**
     * Source list for buildGroups: ScanState.mediaSelected for video and ScanState.mediaCandidates
     * for audio. initView assigns it and updateData reads it again.
     */
    internal var mediaList: ArrayList<Media>? = null
    private var adapter: MediaCleanAdapter? = null
    /**
     * Combined select-all state shown by the top-right icon. updateSelectState recomputes it from
     * the group statuses and onRightClick toggles it.
     */
    private var selectStatus = ITEM_STATUS_EMPTY

    /**
     * Defaults to true, so a missing "isVideo" extra gives the video screen. It picks the titles,
     * the ScanState source and whether rows load thumbnails.
     */
    private var isVideo: Boolean = true
    /**
     * Holds at most two groups built by buildGroups. The same list goes to the adapter,
     * refreshGroups and initDeleteDialogs, and its statuses are written both on an IO thread
     * (onRightClick) and on the main thread (the click handlers).
     */
    private val groups: MutableList<DepthCleanPhotosActivity.PhotoGroup> = ArrayList()
    /**
     * Set to true in the delete-confirm callback and to false in updateData. While it is true, the
     * clean button only shows a hint toast.
     */
    private var deleting = false
    internal var totalSize: Long = 0
    internal var itemCount: Int = 0

    override fun initBaseSettings() {
    }

    override fun getLayoutId(): Int = R.layout.activity_depth_clean_video_or_voice

    override fun initArgs(bundle: Bundle?) {
        initStatusBar()
        isVideo = intent.getBooleanExtra("isVideo", true)
        setSubTitleRes(
            if (isVideo)
                R.string.cleaning_videos
            else
                R.string.cleaning_audio
        )
        updateSelectState()

        func_button?.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(this)
        val itemDivider =
            ListDividerDecoration(this, RecyclerView.VERTICAL, R.drawable.divider_depth_clean_voice)
        // The filter ignores position and returns true only when childCount is 1 or -1.
        itemDivider.setFilter { position, childCount ->
            1 == -childCount || 1 == childCount
        }
        recyclerView?.addItemDecoration(itemDivider)
        recyclerView?.layoutManager = layoutManager
    }

    fun isDeleting(): Boolean {
        return deleting
    }

    fun setDeleting(value: Boolean) {
        deleting = value
    }

    @SuppressLint("CheckResult", "StringFormatMatches")
    private fun updateButton(selectCount: Int) {
        func_button?.isEnabled = selectCount != 0
        func_button?.text =
            String.format(Locale.ENGLISH, "%s%s", getString(R.string.btn_clean), "($selectCount)")
        updateSelectState()
    }

    /**
     * Forwards only the count to updateButton. updateData calls it with 0 after a delete, which
     * disables the button.
     */
    internal fun updateSelectCount(count: Int, size: Long) {
        updateButton(count)
    }

    /**
     * With no groups the sum is 0 and the first branch wins, so the result is EMPTY. Any mix of
     * group statuses falls through to SECTION.
     */
    private fun updateSelectState() {
        // 各组状态值之和，全为空选为0，全为全选时等于全选值乘组数
        var statusSum = 0
        groups.forEach {
            statusSum += it.status
        }
        selectStatus = when {
            statusSum == 0 -> ITEM_STATUS_EMPTY
            statusSum == ITEM_STATUS_ALL * groups.size -> ITEM_STATUS_ALL
            else -> ITEM_STATUS_SECTION
        }
        // 更新右上角全选按钮
        val rightIcon = when (selectStatus) {
            ITEM_STATUS_ALL -> R.drawable.ic_xuanzhong
            ITEM_STATUS_SECTION -> R.drawable.ke_ic_xuan_any
            else -> R.drawable.eq_ic_meixuanzhong
        }
        setRightIcon(rightIcon)
    }

    /**
     * Toggles select-all: ALL becomes EMPTY, and EMPTY or SECTION becomes ALL. The new status is
     * written to every group and to every child with media inside the Observable, so the writes
     * happen on an IO thread. The single empty string only signals completion. After it, the main
     * thread runs refreshGroups and redraws the whole list. Errors are received but not acted on.
     */
    override fun onRightClick() {
        Observable.create(
            ObservableOnSubscribe<String> {
                selectStatus = if (selectStatus == ITEM_STATUS_ALL) {
                    ITEM_STATUS_EMPTY
                } else {
                    ITEM_STATUS_ALL
                }
                groups.forEach {
                    it.status = selectStatus
                    it.children?.forEach { child ->
                        if (child.media != null) {
                            child.status = it.status
                        }
                    }
                }
                it.onNext("")
                it.onComplete()
            }).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshGroups(groups)
                try {
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }, {
                it.message
            })
    }

    /**
     * Splits mediaList by pkgName: items with a non-empty pkgName go to recentGroup and the rest
     * to thirdGroup, and each group sums Media.size. Only non-empty groups are kept, recentGroup
     * first. For example, three items where two have a pkgName give [recentGroup (2), thirdGroup
     * (1)]. A null mediaList leaves groups empty.
     */
    private fun buildGroups(mediaList: List<Media>?) {
        // Clearing first means a rebuild in updateData replaces the old groups rather than
        // appending to them. New PhotoItem objects are created, so earlier selections are not
        // carried over.
        groups.clear()
        val recentGroup = DepthCleanPhotosActivity.PhotoGroup()
        recentGroup.title = getString(if (isVideo) R.string.video_clean_title_outside else R.string.music_clean_song)
        val thirdGroup = DepthCleanPhotosActivity.PhotoGroup()
        thirdGroup.title = getString(if (isVideo) R.string.video_clean_title_in else R.string.music_clean_voice)

        mediaList?.forEach {
            val item = DepthCleanPhotosActivity.PhotoItem()
            item.media = it
            item.path = it.path
            if (TextUtils.isEmpty(it.pkgName)) {
                thirdGroup.size += it.size
                thirdGroup.children?.add(item)
            } else {
                recentGroup.size += it.size
                recentGroup.children?.add(item)
            }
        }
        if (recentGroup.children?.isNotEmpty() == true) {
            groups.add(recentGroup)
        }
        if (thirdGroup.children?.isNotEmpty() == true) {
            groups.add(thirdGroup)
        }
    }

    /**
     * Runs VideoSelectionEmitter over the given groups on an IO thread and passes its output to
     * CleanStartConsumer on the main thread. Failures go to ThrowableLogConsumer, and
     * bindToLifecycle ties the subscription to this activity. Callers invoke it after each status
     * change.
     */
    private fun refreshGroups(
        groups: List<DepthCleanPhotosActivity.PhotoGroup>
    ) {
        Observable.create(VideoSelectionEmitter(this, groups)).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CleanStartConsumer(this),
                ThrowableLogConsumer
            )
    }

    /**
     * Both dialogs are created again by initDeleteDialogs on each press of the clean button, so
     * they always carry the current selection.
     */
    private var progressDialog: ImageCleanDeleteProgressDialog? = null

    private var deleteTipDialog: ImageCleanDeleteTipDialog? = null
    /**
     * Builds the two delete dialogs and collects the paths to delete. The confirm callback reads
     * progressDialog only when it runs, so it shows the progress dialog created further down in
     * this method.
     */
    private fun initDeleteDialogs() {
        deleteTipDialog = ImageCleanDeleteTipDialog().apply {
            setTipType(1)
        }
        deleteTipDialog?.cancelCallback = {
            //do nothing
        }
        deleteTipDialog?.confirmCallback = {
            setDeleting(true)
            if (!isFinishing) {
                progressDialog?.show(supportFragmentManager, "")
            }
        }
        progressDialog = ImageCleanDeleteProgressDialog().apply {
            setMode(2, 7)
        }
        // Only children with media, status ITEM_STATUS_ALL and a non-empty path are collected.
        // Children never hold SECTION, because row clicks toggle only between ALL and EMPTY.
        val paths = mutableListOf<String>()
        groups.forEach { group ->
            group.children?.let { children ->
                for (child in children) {
                    if (child.media != null && child.status == ITEM_STATUS_ALL) {
                        child.media?.let {
                            if (!TextUtils.isEmpty(it.path)) {
                                paths.add(it.path ?: "")
                            }
                        }
                    }
                }
            }
        }
        progressDialog?.setImagePathsAndCallback(ArrayList(paths), VideoDeleteListener(this))
    }

    /**
     * 删除之后更新页面
     */
    @SuppressLint("CheckResult", "StringFormatMatches")
    fun updateData(delTotalSize: Long, delCount: Int) {
        setDeleting(false)
        selectedCount = 0
        //清理掉已经删除的数据
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    buildGroups(mediaList)
                }
            } catch (e: Throwable) {
            }
            // The freed size is shown as the CleanUnitUtil number followed by its unit label, and
            // the deleted-count sentence is appended after it.
            ToastUtils.showToastText(
                getString(
                    R.string.games_boost_cleanup_clean_success_mem,
                    CleanUnitUtil.getStorageSize(delTotalSize).let { formatStorageNumber(it) + it.label }
                ) + getString(R.string.image_clean_delete_file, delCount.toString())
            )
            showDelCompleteToast()
            adapter?.setItems(groups)
            try {
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {

            }
            updateSelectCount(0, 0)
        }
    }

    /**
     * Shows no toast itself: after 300 ms it only dismisses the loading indicator, and skips even
     * that if the activity is finishing or destroyed by then.
     */
    private fun showDelCompleteToast() {
        lifecycleScope.launch {
            delay(300L)
            if (!isFinishingOrDestroyed) {
                dismissLoading()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The release call runs only when the activity is going away, and any exception from it is
        // ignored so onStop still completes.
        if (isFinishingOrDestroyed) {
            try {
                checkAndReleaseDialogs(*arrayOf<BaseDialogFragment?>(null))
            } catch (e: Throwable) {
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Depends on isVideo having been read from the intent: video uses ScanState.mediaSelected
        // and audio uses ScanState.mediaCandidates.
        mediaList = if (isVideo) ScanState.mediaSelected else ScanState.mediaCandidates

        // Starts with the button disabled and labelled with "(0)".
        updateButton(0)
        adapter = MediaCleanAdapter(isVideo)
        // Groups are built on an IO thread, and the adapter is attached to recyclerView only
        // afterwards on the main thread, so the list stays empty until the build finishes.
        Observable.
            create(ObservableOnSubscribe<String> {
                buildGroups(mediaList)
                it.onNext("")
                it.onComplete()
            }).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe({
                adapter?.setItems(groups)
                recyclerView?.adapter = adapter
            }, {
                it.message
            })
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        adapter?.setListener(object : DepthCleanPhotosActivity.PhotoAdapter.PhotoGroupListener {
            // 照片点击事件，parentAdapterPos是Group在List中的索引
            override fun onPhotoClick(
                child: DepthCleanPhotosActivity.PhotoItem,
                holder: DepthCleanPhotosActivity.PhotoViewHolder,
                group: DepthCleanPhotosActivity.PhotoGroup,
                parentAdapterPos: Int
            ) {
                // Children only toggle between ALL and EMPTY; SECTION is used only for groups.
                child.status =
                    if (child.status == ITEM_STATUS_ALL) {
                        ITEM_STATUS_EMPTY
                    } else {
                        ITEM_STATUS_ALL
                    }
                holder.thumbView.setImageResource(
                    DepthCleanPhotosActivity.getStatusIcon(
                        child.status
                    )
                )

                // These locals shadow the selectedCount field, so this count only feeds the group
                // status and leaves the field unchanged.
                var childCount = 0
                var selectedCount = 0
                group.children?.forEach {
                    if (it.media != null) {
                        childCount++
                        if (it.status != ITEM_STATUS_EMPTY) {
                            selectedCount++
                        }
                    }
                }
                // Counts only children with media. With 3 such children, 0 selected gives EMPTY, 2
                // give SECTION and 3 give ALL. Since the clicked row had media, childCount is at
                // least 1.
                val status = when {
                    selectedCount == 0 -> ITEM_STATUS_EMPTY
                    selectedCount == childCount -> ITEM_STATUS_ALL
                    else -> ITEM_STATUS_SECTION
                }

                // The header is redrawn only when its state actually changes.
                if (status != group.status) {
                    group.status = status
                    try {
                        adapter?.let { adapter ->
                            adapter.notifyGroupChanged(parentAdapterPos)
                        }
                    } catch (e: Exception) {
                    }
                }
                // Runs on every row click, even when the header state did not change.
                refreshGroups(groups)
            }

            // 组点击事件
            @SuppressLint("CheckResult", "StringFormatMatches")
            override fun onGroupClick(
                group: DepthCleanPhotosActivity.PhotoGroup,
                adapterPos: Int
            ) {
                // 先设置组的状态，然后遍历设置子项的状态
                group.status =
                    if (group.status == ITEM_STATUS_ALL) {
                        ITEM_STATUS_EMPTY
                    } else {
                        ITEM_STATUS_ALL
                    }
                // Any status other than ALL toggles to ALL, so a SECTION group becomes fully
                // selected in one click, and its media children take that status.
                group.children?.forEach {
                    if (it.media != null) {
                        it.status = group.status
                    }
                }
                refreshGroups(groups)
                // refreshGroups subscribes on an IO thread, so this header redraw normally happens
                // before the selection result arrives.
                adapter?.notifyGroupChanged(adapterPos)
            }
        })
        // Guards run in this order: fast repeated taps, nothing selected, then a delete already in
        // progress.
        func_button?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (selectedCount == 0) {
                return@setOnClickListener
            }
            if (isDeleting()) {
                ToastUtils.showShortToast(R.string.junk_cpu_cooler_cancel_touch_hint)
                return@setOnClickListener
            }
            // When this preference is true, the confirmation dialog is skipped and the progress
            // dialog opens directly.
            val checked_isnotremind = PreferenceHelper.getInstance().getBoolean(
                "image_move_to_trash_donot_disturb",
                false
            )
            // Called before either dialog is shown, so their path list matches the selection at
            // this moment.
            initDeleteDialogs()
            if (checked_isnotremind) {
                if (!isFinishing) {
                    //显示进度框
                    progressDialog?.show(supportFragmentManager, "")
                }
            } else {
                if (!isFinishing) {
                    // 显示删除确认框
                    deleteTipDialog?.show(supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * showThumbnail is isVideo, so video rows load a thumbnail from the file path and audio rows
     * use a fixed icon.
     */
    class MediaCleanAdapter(private val showThumbnail: Boolean) : DepthCleanPhotosActivity.PhotoAdapter() {
        /**
         * Converted to pixels once per adapter and applied as left and right padding to every
         * group header.
         */
        private val padding = DeviceUtils.dpToPx(18f)

        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder?, groupPos: Int, childPos: Int) {
            if (holder is DepthCleanPhotosActivity.PhotoViewHolder) {
                val group = items[groupPos]
                val child = group.children!![childPos]
                // Rows whose child has no media are left unbound and get no click listener.
                val media = child.media ?: return

                // Row size comes from the file's current length on disk, while the group total
                // sums Media.size, so the two can differ. File.length() gives 0 for a missing
                // file.
                val size = CleanUnitUtil.getStorageSize(File(media.path).length())
                holder.sizeView?.text = "${formatStorageNumber(size)}${size.label}"
                holder.nameView?.text = media.name
                holder.timeView?.text = getTimeLabel(media.timeType)
                holder.thumbView?.setImageResource(
                    DepthCleanPhotosActivity.getStatusIcon(
                        child.status
                    )
                )

                val icon = holder.getView(R.id.iv_media_icon) as ImageView
                if (showThumbnail) {
                    holder.setVisible(R.id.iv_media_icon, true)
                    DeviceUtils.loadImageUrlGlobal(media.path, icon)
                } else {
                    icon?.setImageResource(R.drawable.dc_ic_sp)
                }
                holder.itemView.setOnClickListener {
                    // groupPos is passed on as the parentAdapterPos that onPhotoClick uses for
                    // notifyGroupChanged.
                    getListener()?.onPhotoClick(child, holder, group, groupPos)
                }
            }
        }

        override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder?, pos: Int) {
            if (holder is DepthCleanPhotosActivity.GroupViewHolder) {
                holder.itemView.setPadding(padding, 0, padding, 0)
                val group = items[pos]
                // group.selected mirrors the expanded state at bind time. Each expand or collapse
                // click updates the title's selected state again.
                group.selected = isGroupExpanded(pos)

                holder.titleView?.text = group.title
                holder.titleView?.isSelected = group.selected

                val size = CleanUnitUtil.getStorageSize(group.size)
                holder.sizeView?.text = "${formatStorageNumber(size)}${size.label}"

                holder.groupView?.setOnClickListener {
                    if (isGroupExpanded(pos)) {
                        collapseGroup(pos)
                    } else {
                        expandGroup(pos)
                    }

                    holder.titleView?.isSelected = isGroupExpanded(pos)
                }

                // The header icon shows the three-way group status; any status other than SECTION
                // or ALL shows the unselected icon.
                holder.iconView?.setImageResource(
                    when (group.status) {
                        ITEM_STATUS_SECTION -> R.drawable.ke_ic_xuan_any
                        ITEM_STATUS_ALL -> R.drawable.ic_xuanzhong
                        else -> R.drawable.dc_ic_item_unselect_small
                    }
                )
                // Taps on the header icon go to onGroupClick, while taps on groupView only expand
                // or collapse the group.
                holder.iconView?.setOnClickListener {
                    getListener()?.onGroupClick(group, pos)
                }
            }
        }

        override fun onCreateChildViewHolder(parent: ViewGroup?, childType: Int): ItemViewHolder =
            DepthCleanPhotosActivity.PhotoViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_depth_clean_content_video, parent, false)
            )

        override fun onCreateGroupViewHolder(parent: ViewGroup?, groupType: Int): CachedViewHolder =
            DepthCleanPhotosActivity.GroupViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_depth_clean_content_group, parent, false)
            )
    }


    companion object {
        const val NO_POSITION = 0

        /**
         * Maps Media.timeType values 1 to 4 to string resources; for example, 2 gives time_7_14.
         * If the lookup throws, it falls back to fixed English text. Any other value gives an
         * empty string.
         */
        fun getTimeLabel(type: Int): String {
            return when (type) {
                1 -> {
                    try {
                        BaseApp.getInstance().getApplication().getString(R.string.time_Recent)
                    } catch (e: Throwable) {
                        "Recent"
                    }
                }
                2 -> {
                    try {
                        BaseApp.getInstance().getApplication().getString(R.string.time_7_14)
                    } catch (e: Throwable) {
                        "1 week ago"
                    }
                }
                3 -> {
                    try {
                        BaseApp.getInstance().getApplication().getString(R.string.time_3_month)
                    } catch (e: Throwable) {
                        "3 months ago"
                    }
                }
                4 -> {
                    try {
                        BaseApp.getInstance().getApplication().getString(R.string.time_6_month)
                    } catch (e: Throwable) {
                        "6 months ago"
                    }
                }
                else -> ""
            }
        }
    }
}
