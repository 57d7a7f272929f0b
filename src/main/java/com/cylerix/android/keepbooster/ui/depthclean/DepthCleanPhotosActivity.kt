/*
 * Shows a deep-clean screen for photos. It reads the cached residual scan result and turns its
 * empty folders, path index and name index into three expandable groups of date headers and photo
 * rows, in a three-column grid. Selection is kept in each item's status field. Group clicks, photo
 * clicks and the select-all toggle change those statuses, recompute the group status with
 * computeGroupStatus and then call recountSelected, which refreshes the delete button and summary.
 * Deleting goes through a tip dialog, or straight to a progress dialog that is given the selected
 * paths; refreshDeleteImages then removes those paths from the scan cache and rebuilds every
 * group.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.BaseTrashAdapter
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanActivity
import com.cylerix.android.keepbooster.util.TrashScanner
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.coustom.view.adapter.holder.CachedViewHolder
import com.pelrivik.android.base.coustom.view.adapter.holder.ItemViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_image_clean_new.*
import java.io.File
import java.util.Collections
import java.util.Locale
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.constraintlayout.motion.widget.formatStorageNumber

/**
 * 深度清理 - 照片
 */
class DepthCleanPhotosActivity : BaseActivity() {
    /**
     * Scan cache read once in initView; refreshDeleteImages removes deleted paths from it and
     * rebuilds the groups and total size from it.
     */
    private var scanResult: ScanCache? = null
    /**
     * Internal so that PhotoItemClickListener can call notifyDataSetChanged on it after changing
     * statuses.
     */
    internal var adapter: PhotoAdapter? = null
    /**
     * Grid column count; also the span a date header or group row takes, so those rows fill a
     * whole line.
     */
    internal val spanCount = 3
    /**
     * Always holds three groups after buildGroups, in the order empty folders, path buckets, name
     * buckets; refreshDeleteImages relies on that index order.
     */
    internal val groups = ArrayList<PhotoGroup>()
    /**
     * Count of photo rows (non-empty path) whose status is ITEM_STATUS_ALL; it is set only by
     * recountSelected, and refreshDeleteImages resets it to zero.
     */
    private var selectedCount = 0
    /**
     * Byte total of every scanned entry, selected or not; updateSummary shows it when nothing is
     * selected.
     */
    private var totalSize = 0L
    /**
     * Flipped on each toggleSelectAll call; it starts false, so the call at the end of initView
     * turns it to true.
     */
    private var selectAll = false
    private var deleteTipDialog: ImageCleanDeleteTipDialog? = null
    private var deleteProgressDialog: ImageCleanDeleteProgressDialog? = null
    /**
     * Animator returned by changeTopStatusColor, paused and resumed with the activity and released
     * in onStop when the activity is finishing.
     */
    private var animator: ValueAnimator? = null

    override fun getLayoutId() = R.layout.activity_image_clean_new
    override fun initBaseSettings() {}

    // 数据项容器
    abstract class StatusItem : MultiItemEntity { var status: Int = 0 }
    /**
     * Expandable group row (item type 1) whose children are both date headers and photo rows; only
     * children with a non-empty path count as photos for totals and selection.
     */
    class PhotoGroup : StatusItem() {
        var title: String? = null
        var size: Long = 0
        var selected: Boolean = false
        var showHeader = false
        var column = 0
        val children = Collections.synchronizedList(ArrayList<PhotoItem>())
        override fun getItemType(): Int = 1
    }
    /**
     * Child row (item type 2): a date header when time is set and spanSize equals spanCount, or a
     * photo when path is set; checked marks the first path of each bucket.
     */
    class PhotoItem : StatusItem() {
        var path: String? = null
        var media: Media? = null
        var time: String? = null
        var bucket: String? = null
        var checked: Boolean = false
        var spanSize: Int = 1
        override fun getItemType(): Int = 2
    }

    /**
     * Sets up the toolbar and shows the bottom delete area and the select-all area that initData
     * wires up.
     */
    override fun initArgs(bundle: Bundle?) {
        initStatusBar()
        setSubTitleRes(R.string.depth_cleaning_activity_photos)
        hideShadow()
        layout_func?.setVisibility(View.VISIBLE)
        layout_save?.setVisibility(View.VISIBLE)
    }

    /**
     * The total is computed before the first summary and animator use it, and groups are built
     * before the adapter gets them; toggleSelectAll runs last so that its notifyDataSetChanged
     * reaches the attached adapter.
     */
    override fun initView() {
        // 取缓存扫描结果并构建分组
        scanResult = ScanState.getResidualCache()
        scanResult?.let { totalSize = calculateTotalSize(it) }
        updateSummary(0, totalSize)
        animator = changeTopStatusColor(false, totalSize)
        buildGroups(scanResult)

        // PhotoItemClickListener keeps a reference to this activity so that clicks can update
        // statuses and counts here.
        adapter = PhotoAdapter().also { it.setListener(PhotoItemClickListener(this)) }
        adapter?.items = groups
        val layoutManager = GridLayoutManager(this, spanCount)
        recyclerView?.layoutManager = layoutManager
        // Group rows and date headers take all three columns, while photo rows take spanSize 1, so
        // three photos fit per line; any position the adapter cannot resolve also gets a full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = (adapter?.getItem(position) as? MultiItemEntity)?.itemType
                return when (type) {
                    2 -> (adapter?.getItem(position) as PhotoItem?)?.spanSize ?: spanCount
                    else -> spanCount
                }
            }
        }
        recyclerView?.adapter = adapter
        // Default select all
        toggleSelectAll()
    }

    /**
     * The fast-click guard stops double taps. The delete button does nothing while selectedCount
     * is zero.
     */
    override fun initData() {
        layout_save?.setOnClickListener { if (!ClickUtils.isFastClick()) toggleSelectAll() }
        func_button?.setOnClickListener {
            if (ClickUtils.isFastClick() || selectedCount == 0) return@setOnClickListener
            // When this preference is true, the tip dialog is skipped and the progress dialog
            // opens right away.
            val cRet = PreferenceHelper.getInstance().getBooleanWithDefault("image_move_to_trash_donot_disturb", false)
            // Dialogs are built again on every press, so the progress dialog gets the paths that
            // are selected at that moment.
            initDeleteDialogs()
            if (cRet) { if (isFinishing.not()) deleteProgressDialog?.show(supportFragmentManager, "") }
            else { if (isFinishing.not()) deleteTipDialog?.show(supportFragmentManager, "") }
        }
    }

    override fun onPause() { super.onPause(); animator?.let { it.onPause() } }
    override fun onResume() { super.onResume(); animator?.let { it.onResume() } }
    /**
     * Animator and dialogs are released only when the activity is finishing or destroyed, not on
     * every stop; any error during release is printed and swallowed.
     */
    override fun onStop() { super.onStop(); if (this.isFinishingOrDestroyed()) { try { animator?.let { it.release() }; checkAndReleaseDialogs(deleteTipDialog, deleteProgressDialog) } catch (t: Throwable) { t.printStackTrace() } } }

    // ================= Internal logic =================
    private fun buildGroups(cache: ScanCache?) {
        // Cleared first because refreshDeleteImages calls this again on the same list.
        groups.clear()
        // Group 1: Empty folders
        val groupEmpty = PhotoGroup().apply { title = getString(R.string.depth_cleaning_empty_folder) }
        // Only the first empty folder adds a date header, taken from its lastModified milliseconds
        // divided by 1000; every folder then becomes a photo-style row keyed by its path.
        cache?.emptyDirs?.let { dirs ->
            dirs.forEachIndexed { index, f ->
                if (index == 0) groupEmpty.children.add(createTimeHeader(TimeUtils.formatDate(f.lastModified() / 1000)))
                val item = PhotoItem().apply {
                    path = f.path
                }
                groupEmpty.children.add(item)
            }
        }

        // Group 2: bucket
        val groupBucket = PhotoGroup().apply { title = getString(R.string.image_clean_bucket_title) }
        val bucketMap = cache?.pathIndex
        val pathBuckets = mutableListOf<MutableMap.MutableEntry<String, ArrayList<String>>>()
        // Buckets with no paths are left out, and sorting runs only when at least two remain,
        // because a single entry needs no ordering.
        if (bucketMap != null && bucketMap.size >= 1) {
            for (entry in bucketMap.entries) { if (entry.value.isNotEmpty()) pathBuckets.add(entry) }
            if (pathBuckets.isNotEmpty() && pathBuckets.size > 1) pathBuckets.sortWith(FileModifiedComparator2<String>())
        }
        for (entry in pathBuckets) {
            val paths = ArrayList<String>()
            entry.value.forEachIndexed { index, path ->
                val child = PhotoItem().apply {
                    // The first path in each bucket gets a date header ahead of it and is marked
                    // checked. With paths [a, b, c], the children are header, a (checked), b, c.
                    if (index == 0) {
                        // 新增独立时间 item
                        groupBucket.children.add(createTimeHeader(TimeUtils.formatDate(File(path).lastModified() / 1000)))
                        checked = true
                    }
                    bucket = entry.key
                    this.path = path
                }
                // The children list is synchronized, and add returns true for a list, so every
                // path is appended to paths.
                if (groupBucket.children.add(child)) paths.add(path)
            }
        }

        // Group 3: name
        val groupName = PhotoGroup().apply { title = getString(R.string.image_clean_name_title) }
        // Same layout as the path-bucket group, but built from the name index.
        val nameMap = cache?.nameIndex
        val nameBuckets = mutableListOf<MutableMap.MutableEntry<String, ArrayList<String>>>()
        if (nameMap != null && nameMap.size >= 1) {
            for (entry in nameMap.entries) { if (entry.value.isNotEmpty()) nameBuckets.add(entry) }
            if (nameBuckets.isNotEmpty() && nameBuckets.size > 1) nameBuckets.sortWith(FileModifiedComparator2<String>())
        }
        for (entry in nameBuckets) {
            val paths = ArrayList<String>()
            entry.value.forEachIndexed { index, path ->
                val child = PhotoItem().apply {
                    if (index == 0) {
                        groupName.children.add(createTimeHeader(TimeUtils.formatDate(File(path).lastModified() / 1000)))
                        checked = true
                    }
                    bucket = entry.key
                    this.path = path
                }
                if (groupName.children.add(child)) paths.add(path)
            }
        }

        // This add order fixes the group indexes 0, 1 and 2 that refreshDeleteImages switches on.
        groups.add(groupEmpty)
        groups.add(groupBucket)
        groups.add(groupName)
    }

    /**
     * A header has no path, so counts, select-all and deletion skip it. Its span equals spanCount,
     * which makes onBindChildViewHolder draw it as a time row.
     */
    private fun createTimeHeader(time: String): PhotoItem {
        return PhotoItem().apply {
            this.time = time
            spanSize = spanCount
        }
    }

    /**
     * Adds the size of the empty-folder list to the sizes of both indexes; a path that appears in
     * both indexes is counted once for each index it is in.
     */
    private fun calculateTotalSize(cache: ScanCache): Long {
        var result = TrashScanner.getInstance().getFileListSize(cache.emptyDirs)
        result += ImageCleanScanActivity.calculateMapSize(cache.pathIndex)
        result += ImageCleanScanActivity.calculateMapSize(cache.nameIndex)
        return result
    }

    /**
     * With zero selected, the large number shows the formatted total size and its unit label;
     * otherwise it shows the photo count. For example, selected = 4 labels the button with the
     * delete text followed by "(4)" and shows "4" with the photos label.
     */
    private fun updateSummary(selected: Int, size: Long) {
        func_button?.isEnabled = selected != 0
        func_button?.isEnabled = selected != 0
        val titleText = String.format(Locale.ENGLISH, "%s%s", getString(R.string.dp_image_clean_delete), "($selected)")
        func_button.text = titleText
        if (selected == 0) {
            val bean = CleanUnitUtil.getStorageSize(size)
            trash_size.text = formatStorageNumber(bean)
            trash_size_type.text = bean.label
            trash_discover_str.setText(R.string.depth_cleaning_excess_not_use)
        } else {
            trash_size.text = selected.toString()
            trash_size_type.setText(R.string.dp_photos)
            trash_discover_str.setText(R.string.depth_cleaning_waste)
        }
    }

    /**
     * When turning on, every photo is selected except the checked ones, so the first path of each
     * bucket stays unselected. When turning off, all children, headers included, are cleared. Each
     * group status is then recomputed from its children.
     */
    private fun toggleSelectAll() {
        selectAll = !selectAll
        if (selectAll) {
            // 只全选照片项
            groups.forEach { g ->
                g.children.forEach { child ->
                    if (!TextUtils.isEmpty(child.path)) {
                        if (child.checked) child.status = IntelligentInfo.ITEM_STATUS_EMPTY else child.status = IntelligentInfo.ITEM_STATUS_ALL
                    }
                }
                g.status = computeGroupStatus(g)
            }
        } else {
            groups.forEach { g ->
                g.children.forEach { it.status = IntelligentInfo.ITEM_STATUS_EMPTY }
                g.status = computeGroupStatus(g)
            }
        }
        adapter?.notifyDataSetChanged()
        recountSelected(groups)
        cb_save?.isChecked = selectAll
    }

    /**
     * Counts only photo rows with status ITEM_STATUS_ALL; partial group status plays no part. The
     * summary is then refreshed with the new count.
     */
    fun recountSelected(datas: List<PhotoGroup>) {
        var count = 0
        datas.forEach { g -> g.children.forEach { c -> if (!TextUtils.isEmpty(c.path) && c.status == IntelligentInfo.ITEM_STATUS_ALL) count++ } }
        selectedCount = count
        updateSummary(selectedCount, totalSize)
    }

    /**
     * The tip dialog's confirm opens the progress dialog built just below it. deleteProgressDialog
     * is assigned before anyone can confirm, so the callback finds it.
     */
    private fun initDeleteDialogs() {
        deleteTipDialog = ImageCleanDeleteTipDialog().also { d ->
            d.setTipType(1)
            d.cancelCallback = { }
            d.confirmCallback = {
                if (isFinishing.not()) deleteProgressDialog?.show(supportFragmentManager, "")
            }
        }
        deleteProgressDialog = ImageCleanDeleteProgressDialog().also { d ->
            d.setMode(2, 7)
            // Takes a snapshot of the selected photo paths at build time; later selection changes
            // do not reach this dialog.
            val paths = ArrayList<String>()
            groups.forEach { g -> g.children.forEach { p -> if (!TextUtils.isEmpty(p.path) && p.status == IntelligentInfo.ITEM_STATUS_ALL) paths.add(p.path ?: "") } }
            d.setImagePathsAndCallback(paths, DeleteProgressListener(this))
        }
    }

    /**
     * Takes the deleted paths, removes each one from the matching part of the scan cache (index 0
     * empty folders, 1 path index, 2 name index), then recomputes the size, rebuilds every group
     * and resets the count and summary.
     */
    fun refreshDeleteImages(deleteArr: ArrayList<String>) {
        // Used as a set of the deleted paths for lookups and removals by key.
        val set = HashMap<String, String>()
        deleteArr.forEach { set[it] = it }
        groups.forEachIndexed { gIndex, group ->
            when (gIndex) {
                0 -> forEachSelectedPhoto(group) { child ->
                    val p = child.path ?: ""
                    if (set.containsKey(p)) {
                        scanResult?.emptyDirs?.remove(File(p))
                        // Removing the key after a match means each deleted path updates the folder
                        // or path cache once; the name index is checked against the full list.
                        set.remove(p)
                    }
                }
                1 -> forEachSelectedPhoto(group) { child ->
                    val p = child.path ?: ""
                    if (set.containsKey(p)) {
                        // Removes the path from the list under its bucket key; if the bucket is
                        // missing, the safe call skips it.
                        scanResult?.pathIndex?.get(child.bucket)?.remove(child.path)
                        set.remove(p)
                    }
                }
                2 -> forEachSelectedPhoto(group) { child ->
                    val p = child.path ?: ""
                    if (deleteArr.contains(p)) {
                        scanResult?.nameIndex?.get(child.bucket)?.remove(child.path)
                        set.remove(p)
                    }
                }
            }
        }
        // Recompute size
        scanResult?.let { totalSize = calculateTotalSize(it) }
        // Rebuilt items are new objects, so the old selection is gone and the count starts again
        // from zero.
        selectedCount = 0
        // rebuild groups for view update
        buildGroups(scanResult)
        adapter?.items = groups
        adapter?.notifyDataSetChanged()
        updateSummary(selectedCount, totalSize)
        // The status color and animator are recomputed from the new total, in the same way as in
        // initView.
        animator = changeTopStatusColor(false, totalSize)
    }

    /**
     * Runs action only for photo rows with status ITEM_STATUS_ALL; date headers and unselected
     * photos are skipped.
     */
    private fun forEachSelectedPhoto(group: PhotoGroup, action: (PhotoItem) -> Unit) {
        group.children.forEach { child -> if (!TextUtils.isEmpty(child.path) && child.status == IntelligentInfo.ITEM_STATUS_ALL) action(child) }
    }

    // ================= Adapter/Holders/Listener =================

    companion object {
        // 根据状态获取勾选图标
        fun getStatusIcon(status: Int): Int {
            // Child check icon: partial, full, otherwise unchecked; group rows use a different
            // unchecked drawable in onBindGroupViewHolder.
            return when {
                status == IntelligentInfo.ITEM_STATUS_SECTION -> R.drawable.icon_check_4
                status == IntelligentInfo.ITEM_STATUS_ALL -> R.drawable.app_common_check
                else -> R.drawable.image_clean_uncheck_sec
            }
        }

        // 计算分组的勾选状态
        fun computeGroupStatus(group: PhotoGroup): Int {
            // Only children with a path count. For example, 3 photos with 2 not EMPTY gives
            // ITEM_STATUS_SECTION. A group with no photos gives EMPTY, because checked == 0 is
            // tested before checked == total.
            var total = 0
            var checked = 0
            group.children.forEach { ch ->
                if (!android.text.TextUtils.isEmpty(ch.path)) {
                    total++
                    if (ch.status != IntelligentInfo.ITEM_STATUS_EMPTY) {
                        checked++
                    }
                }
            }
            return when {
                checked == 0 -> IntelligentInfo.ITEM_STATUS_EMPTY
                checked == total -> IntelligentInfo.ITEM_STATUS_ALL
                else -> IntelligentInfo.ITEM_STATUS_SECTION
            }
        }
    }

    /**
     * Holds the photo-row views; the same holder also draws date headers, with the thumbnail area
     * hidden.
     */
    class PhotoViewHolder(view: View) : ItemViewHolder(view) {
        val checkView = view.findViewById<ImageView>(R.id.img_check)
        val goodView = view.findViewById<TextView>(R.id.tv_good_pic)
        val thumbView = view.findViewById<ImageView>(R.id.iv_pic)
        val timeView = view.findViewById<TextView>(R.id.tv_files_time)
        val nameView = view.findViewById<TextView>(R.id.tv_image_name)
        val sizeView = view.findViewById<TextView>(R.id.tv_item_size)
        val layoutIcon = view.findViewById<View>(R.id.layout_icon)
    }

    /**
     * Views for a group row, plus an alternate title view (endSizeView) used when showHeader is
     * set.
     */
    class GroupViewHolder(view: View) : CachedViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.tv_cluster)
        val sizeView = view.findViewById<TextView>(R.id.tv_item_size)
        val endSizeView = view.findViewById<TextView>(R.id.tv_end_size)
        val iconView = view.findViewById<ImageView>(R.id.iv_icon_choose)
        val groupView = view.findViewById<View>(R.id.layout_group)
        private val extraView = view.findViewById<View>(R.id.layout_name)
    }

    /**
     * Expandable grid adapter over the activity's groups; it forwards group and photo clicks to
     * the single listener set through setListener.
     */
    open class PhotoAdapter : BaseTrashAdapter<PhotoGroup, PhotoItem>() {
        private var listener: PhotoGroupListener? = null
        fun getListener(): PhotoGroupListener? = listener
        fun setListener(l: PhotoGroupListener?) { listener = l }

        interface PhotoGroupListener {
            fun onGroupClick(info: PhotoGroup, groupPosition: Int)
            fun onPhotoClick(info: PhotoItem, holder: PhotoViewHolder, groupInfo: PhotoGroup, groupPosition: Int)
        }

        override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_app_clean_photos, parent, false)
            return PhotoViewHolder(view)
        }

        override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): CachedViewHolder {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_image_clean_new, parent, false)
            return GroupViewHolder(view)
        }

        override fun getGroupItemViewType(groupPosition: Int): Int { return 1 }

        /**
         * A group with showHeader set shows only its title in endSizeView. Otherwise the row shows
         * title, photo count, expand state and check icon; a tap on the row expands or collapses
         * it, and a tap on the icon goes to onGroupClick.
         */
        override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder?, groupPosition: Int) {
            (holder as? GroupViewHolder)?.apply {
                val info = items[groupPosition]
                if (info.showHeader) {
                    groupView.visibility = View.GONE
                    endSizeView.visibility = View.VISIBLE
                    endSizeView.text = info.title
                } else {
                    groupView.visibility = View.VISIBLE
                    endSizeView.visibility = View.GONE
                    // Keeps selected in step with the expanded state, so the title's selected look
                    // matches whether the group is open.
                    info.selected = isGroupExpanded(groupPosition)
                    titleView.text = info.title
                    titleView.isSelected = info.selected
                    // Counts photo rows only, so date headers do not raise the number.
                    sizeView.text = info.children.count { !TextUtils.isEmpty(it.path) }.toString()
                    groupView.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        val sel = isGroupExpanded(groupPosition)
                        if (sel) collapseGroup(groupPosition) else expandGroup(groupPosition)
                        titleView.isSelected = isGroupExpanded(groupPosition)
                    }
                    // 根据状态设置左侧勾选图标
                    iconView.setImageResource(
                        when (info.status) {

                            IntelligentInfo.ITEM_STATUS_SECTION -> R.drawable.icon_check_4

                            IntelligentInfo.ITEM_STATUS_ALL -> R.drawable.app_common_check

                            else -> R.drawable.image_clean_uncheck
                        }
                    )
                    // 勾选按钮点击：触发分组级联勾选
                    iconView.setOnClickListener {
                        if (ClickUtils.isFastClick()) return@setOnClickListener
                        listener?.onGroupClick(info, groupPosition)
                    }
                }
            }
        }

        /**
         * Rows with spanSize above 1 are drawn as date headers, whose divider is hidden when the
         * header is the first child. Other rows are drawn as photos with a thumbnail, a status
         * icon and a badge when checked is set.
         */
        override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder?, groupPosition: Int, childPosition: Int) {
            (holder as? PhotoViewHolder)?.apply {
                val info = items[groupPosition]
                val child = items[groupPosition].children[childPosition]
                // 扫描时 spanSize 已标记为一行的 item，据此做样式分支
                if (child.spanSize > 1) {
                    // 仅设置Group，不设置Child
                    setVisible(R.id.group_layout, true)
                    setVisible(R.id.tv_files_time, true)
                    setVisible(R.id.group_divider, childPosition > 0)
                    // Group 行（时间/标题等）
                    timeView.text = child.time
                    layoutIcon.visibility = View.GONE
                } else {
                    setVisible(R.id.group_layout, false)
                    layoutIcon.visibility = View.VISIBLE
                    // Child 行（图片本体）
                    goodView.visibility = if (child.checked) View.VISIBLE else View.GONE
                    DeviceUtils.loadImageUrlGlobal(child.path ?: "", thumbView)
                    checkView.setImageResource(getStatusIcon(child.status))
                }
                // The click listener is set on headers as well as photos; the listener gets the
                // child, this holder and its parent group.
                itemView.setOnClickListener {
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    listener?.onPhotoClick(child, this, info, groupPosition)
                }
            }
        }

        /**
         * Returns 0 for an empty list or an out-of-range group, so counting stays in bounds.
         */
        override fun getChildCount(groupPosition: Int): Int {
            return if (items == null || items.isEmpty() || items.size <= groupPosition) 0 else (getGroup(groupPosition) as PhotoGroup).children.size
        }

        /**
         * The cast is unchecked; callers pick T, and getItem asks for PhotoItem.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> getChildItem(groupPosition: Int, childPosition: Int): T? {
            if (groupPosition < 0 || childPosition < 0) return null
            return items[groupPosition].children[childPosition] as T
        }

        override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int { return 2 }

        // The group or photo shown at an adapter row, or null past the last row.
        fun getItem(position: Int): Any? {
            var row = position
            for (g in 0 until getGroupCount()) {
                if (row == 0) return getGroup(g)
                val n = if (isExpanded(g)) getChildCount(g) else 0
                if (row <= n) return getChildItem<PhotoItem>(g, row - 1)
                row -= n + 1
            }
            return null
        }
    }

    /**
     * Applies selection changes from adapter clicks to the activity's groups and then redraws and
     * recounts through the activity.
     */
    class PhotoItemClickListener(private val activity: DepthCleanPhotosActivity) : PhotoAdapter.PhotoGroupListener {
        /**
         * An ITEM_STATUS_ALL group is fully cleared; an EMPTY or SECTION group is fully selected.
         * So a partly selected group becomes all selected on the first tap. Date headers keep
         * their status.
         */
        override fun onGroupClick(info: PhotoGroup, groupPosition: Int) {
            // 依据当前状态更新子项勾选
            if (info.status == IntelligentInfo.ITEM_STATUS_ALL) {
                info.children.forEach {
                    if (!android.text.TextUtils.isEmpty(it.path)) it.status = IntelligentInfo.ITEM_STATUS_EMPTY
                }
                info.status = IntelligentInfo.ITEM_STATUS_EMPTY
            } else {
                info.children.forEach {
                    if (!android.text.TextUtils.isEmpty(it.path)) it.status = IntelligentInfo.ITEM_STATUS_ALL
                }
                info.status = IntelligentInfo.ITEM_STATUS_ALL
            }
            activity.adapter?.notifyDataSetChanged()
            activity.recountSelected(activity.groups)
        }

        /**
         * Toggles one row between ALL and EMPTY and then recomputes only its own group, which can
         * move the group to SECTION.
         */
        override fun onPhotoClick(info: PhotoItem, holder: PhotoViewHolder, groupInfo: PhotoGroup, groupPosition: Int) {
            if (info.status == IntelligentInfo.ITEM_STATUS_ALL) info.status = IntelligentInfo.ITEM_STATUS_EMPTY else info.status = IntelligentInfo.ITEM_STATUS_ALL
            // 同步父组状态，驱动分组图标变化
            groupInfo.status = DepthCleanPhotosActivity.computeGroupStatus(groupInfo)
            activity.adapter?.notifyDataSetChanged()
            activity.recountSelected(activity.groups)
        }
    }
}
