/*
 * Lists the files kept under PathConstants.trashRootDir in a three-column grid and lets the user
 * delete or recover a selection of them. initData runs FileScanner on the io scheduler, which
 * first purges old files and then emits every remaining file sorted newest first. The main-thread
 * observer turns that list into one header followed by a TrashItem per file, all in the shared
 * items list that TrashAdapter renders. The delete and recover buttons hand the selected paths to
 * a newly built progress dialog. Results that come back through onActivityResult prune items and
 * refresh the decoration and button states, and names recorded by removeImagesAndRecord are
 * returned to the caller when the user goes back.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.util.MediaTypeChecker
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.IndexSpacingItemDecoration
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_trash_activity.*

class TrashActivity : BaseActivity() {
    companion object {
        /**
         * View type of the single header row that initData puts at index 0; TrashItem rows report
         * itemType instead, and TrashAdapter maps each type to its own layout.
         */
        const val HEADER_TYPE = 0
        // Separates the mode prefix from the encoded path in trash file names.
        const val SPLITE_HOLDER = "_____"

        // Entry points of TrashItemClickListener into this page.
        @JvmStatic
        fun getVideoType(activity: TrashActivity): Int = activity.videoType

        @JvmStatic
        fun getAudioType(activity: TrashActivity): Int = activity.audioType

        /**
         * Despite its name, this only recomputes the empty state, the button look and the
         * select-all label from the current items.
         */
        @JvmStatic
        fun onItemsLoaded(activity: TrashActivity) = activity.updateViewState()
    }

    // Built in initView over the same items list, so every change to items needs a notify call
    // before it shows on screen.
    internal var adapter: TrashAdapter? = null
    private var tipDialog: ImageCleanDeleteTipDialog? = null
    private var progressDialog: ImageCleanDeleteProgressDialog? = null
    // Three spans per row; applySpanSizeLookup installs a span lookup on it once the scan results
    // arrive.
    private var layoutManager: GridLayoutManager? = null
    // Kept so refreshDecoration can remove the previous decoration before adding a new one;
    // without that, spacing would pile up with each refresh.
    private var itemDecoration: IndexSpacingItemDecoration? = null

    internal val itemType = 1 // 内容项类型
    // Categories stored on TrashItem from the MediaTypeChecker results; a file matching neither
    // keeps category 0 and shows no badge.
    private val similarCategory = 1
    private val blurryCategory = 2
    // Kind of a trash file for its preview: 0 is a picture (TrashItem.getType)
    private val videoType = 1
    private val audioType = 2

    // Shared model for the grid: once loaded, index 0 holds the header and the remaining entries
    // are TrashItem rows in newest-first order.
    private val items = ArrayList<MultiItemEntity>()
    // Filled by refreshDecoration with the positions whose index modulo 3 is 1 and 2 respectively,
    // then handed to IndexSpacingItemDecoration.
    private val evenColumnIndexes = ArrayList<Int>()
    private val oddColumnIndexes = ArrayList<Int>()

    // 返回时回传给上一页的文件名
    private val deletedNames = ArrayList<String>()

    // 控制全选/取消全选的开关
    private var selectAll = true

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarBackground(R.color.action_bar_bg_color)
        setTitleBarBackgroundRes(R.color.action_bar_bg_color)
        titleBarView?.setPageTitle(R.string.Slim_Text_Screenshots_Clean)
        // Matches the starting selectAll value of true; updateViewState swaps this label as the
        // selection changes.
        setRightText(R.string.home_email_select_none)

        // 初始化 Adapter 和 LayoutManager
        adapter = TrashAdapter(items)
        layoutManager = GridLayoutManager(this, 3)
        rvTrash?.layoutManager = layoutManager
        rvTrash?.adapter = adapter

        // 初始化分割线
        refreshDecoration()
        // 初始化删除提示弹窗
        tipDialog = ImageCleanDeleteTipDialog().apply {
            // Tip type 0 is used for the delete confirmation; the recover path never shows this
            // dialog.
            setTipType(0)
            cancelCallback = {
            }
            // showDeleteProgress must run before the dialog is shown, because it builds the
            // progressDialog with the paths selected at confirm time; skipping it would show an
            // earlier dialog or nothing.
            confirmCallback = {
                // 确认删除
                showDeleteProgress()
                if (!isFinishing) {
                    progressDialog?.showDialog(supportFragmentManager, "")
                }
            }
        }
    }

    // Shared click handler for the bottom bar: initListener binds type 0 to btnDelete and type 1
    // to btnRecover.
    private class TrashClickListener(private val type: Int, private val activity: TrashActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when (type) {
                0 -> {
                    // Taps are dropped while ClickUtils.isFastClick() returns true, so a quick
                    // second tap returns before opening another dialog.
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    val selectedPaths = activity.getSelectedPaths()
                    // With nothing selected the button does nothing, which matches the disabled
                    // look that updateViewState gives it.
                    if (selectedPaths.size == 0) {
                        return
                    }
                    // When the stored "image_clean_donot_disturb" flag is true, the confirmation
                    // tip is skipped and deletion starts at once; the flag defaults to false, so
                    // the tip shows until it is set.
                    if (PreferenceHelper.getInstance().getBoolean("image_clean_donot_disturb", false)) {
                        activity.showDeleteProgress()
                        if (!activity.isFinishing) {
                            activity.progressDialog?.showDialog(activity.supportFragmentManager, "")
                        }
                    } else if (!activity.isFinishing) {
                        activity.tipDialog?.showDialog(activity.supportFragmentManager, "")
                    }
                    return
                }
                1 -> {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    val selectedPaths = activity.getSelectedPaths()
                    if (selectedPaths.size == 0) {
                        return
                    }
                    // Recovery goes straight to the progress dialog, with no confirmation step.
                    activity.showRecoverProgress()
                    if (!activity.isFinishing) {
                        activity.progressDialog?.showDialog(activity.supportFragmentManager, "")
                    }
                    return
                }
                else -> throw NullPointerException()
            }
        }
    }

    // Recomputes the page from items in one pass. A size of 1 means only the header remains, so
    // the grid and bottom bar are hidden and the empty view is shown. Otherwise the buttons are
    // styled enabled or disabled depending on whether any row is selected. selectAll becomes false
    // when every row is selected and true when none is; a partial selection leaves both the flag
    // and the label unchanged.
    internal fun updateViewState() {
        if (items.size == 1) {
            rvTrash?.visibility = View.GONE
            bottomBar?.visibility = View.GONE
            viewEmpty?.visibility = View.VISIBLE
        } else {
            var hasSelect = false
            var allSelected = true
            var noneSelected = true
            for (item in items) {
                if (item is TrashItem) {
                    if (item.isSelected()) {
                        hasSelect = true
                        noneSelected = false
                    } else {
                        allSelected = false
                    }
                }
            }
            if (hasSelect) {
                btnRecover?.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_icon_results_recover), null, null)
                btnRecover?.setTextColor(ContextCompat.getColor(this, R.color.text_common_color))
                btnDelete?.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic__trash), null, null)
                btnDelete?.setTextColor(ContextCompat.getColor(this, R.color.text_common_color))
            } else {
                btnRecover?.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_results_recover_disable), null, null)
                btnRecover?.setTextColor(ContextCompat.getColor(this, R.color.text_disable_color_alpha))
                btnDelete?.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic__trash_disable), null, null)
                btnDelete?.setTextColor(ContextCompat.getColor(this, R.color.text_disable_color_alpha))
            }
            if (allSelected) {
                selectAll = false
                setRightText(R.string.home_email_select_all)
            }
            // When no TrashItem exists at all, allSelected and noneSelected both stay true; this
            // later check wins, so selectAll ends up true.
            if (noneSelected) {
                selectAll = true
                setRightText(R.string.home_email_select_none)
            }
        }
    }

    override fun initOthers() {
    }

    // selectAll sets the direction: true marks every row selected and false clears every row.
    // updateViewState then flips the flag, so the next tap does the opposite.
    override fun onRightClick() {
        if (selectAll) {
            for (item in items) {
                if (item is TrashItem) {
                    item.setSelected(true)
                }
            }
        } else {
            for (item in items) {
                if (item is TrashItem) {
                    item.setSelected(false)
                }
            }
        }
        adapter?.notifyDataSetChanged()
        updateViewState()
    }

    // Collects the paths of selected rows in grid order, skipping the header and any row whose
    // path is null; an empty result makes both bottom buttons return early.
    fun getSelectedPaths(): ArrayList<String> {
        val result = ArrayList<String>()
        for (item in items) {
            if (item is TrashItem) {
                if (item.isSelected()) {
                    val path = item.getPath()
                    if (path != null) {
                        result.add(path)
                    }
                }
            }
        }
        return result
    }

    // A new dialog is built on each call, so its path list is a snapshot of the selection at that
    // moment; mode 0 pairs with TrashDeleteCallback, while showRecoverProgress uses mode 1 with
    // TrashRestoreDeleteCallback.
    private fun showDeleteProgress() {
        val dialog = ImageCleanDeleteProgressDialog()
        dialog.setMode(0)
        progressDialog = dialog
        dialog.setImagePathsAndCallback(getSelectedPaths(), TrashDeleteCallback(this))
    }

    private fun showRecoverProgress() {
        val dialog = ImageCleanDeleteProgressDialog()
        dialog.setMode(1)
        progressDialog = dialog
        dialog.setImagePathsAndCallback(getSelectedPaths(), TrashRestoreDeleteCallback(this))
    }

    override fun initListener() {
        btnDelete?.setOnClickListener(TrashClickListener(0, this))
        btnRecover?.setOnClickListener(TrashClickListener(1, this))
    }

    // Loops over a copy of items so that removing from items does not disturb the iteration; paths
    // that are not in the grid are ignored. It does not call updateViewState; onActivityResult
    // does that afterwards.
    fun removeImages(imagePathList: ArrayList<String>) {
        val deleteCache = ArrayList<MultiItemEntity>()
        deleteCache.addAll(items)
        for (item in deleteCache) {
            if (item is TrashItem) {
                if (imagePathList.contains(item.getPath())) {
                    items.remove(item)
                }
            }
        }
        refreshDecoration()
        adapter?.notifyDataSetChanged()
    }

    // Always returns RESULT_OK with the list of recorded file names, which is empty when nothing
    // went through removeImagesAndRecord.
    public override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("INTENT_RESULT_IMAGE_PATH", deletedNames)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    // Rebuilds the spacing decoration from item positions, counting the header at index 0. For
    // example, index 4 gives 4 % 3 = 1 and goes into evenColumnIndexes, index 5 gives 2 and goes
    // into oddColumnIndexes, and index 3 goes into neither.
    fun refreshDecoration() {
        val space = resources.getDimensionPixelOffset(R.dimen.dp_2)
        if (itemDecoration != null) {
            // The old decoration is removed first so that only the newest spacing decoration stays
            // attached.
            rvTrash.removeItemDecoration(itemDecoration!!)
        }
        for ((index, item) in items.withIndex()) {
            when (index % 3) {
                1 -> evenColumnIndexes.add(index)
                2 -> oddColumnIndexes.add(index)
                else -> {}
            }
        }
        itemDecoration = IndexSpacingItemDecoration(space, evenColumnIndexes, oddColumnIndexes)
        rvTrash.addItemDecoration(itemDecoration!!)
    }

    // Removes rows the same way removeImages does, then records the file name of each path in
    // imagePathList, whether or not it was in the grid, for onBackPressed to return; for example
    // "/trash/x.png" is stored as "x.png".
    fun removeImagesAndRecord(imagePathList: ArrayList<String>) {
        val deleteCache = ArrayList<MultiItemEntity>()
        deleteCache.addAll(items)
        for (item in deleteCache) {
            if (item is TrashItem) {
                val path = item.getPath()
                if (imagePathList.contains(path)) {
                    items.remove(item)
                }
            }
        }
        refreshDecoration()
        adapter?.notifyDataSetChanged()
        for (path in imagePathList) {
            val name = File(path).name
            deletedNames.add(name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 12 with RESULT_OK is handled, and a null data Intent skips everything,
        // including the event and the view refresh.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
                    data?.let {
                        val path = it.getStringExtra("INTENT_RESULT_IMAGE_PATH")
                        // OPERATION_TYPE defaults to 1 when the extra is absent. Only the value 2
                        // records the file name for the result sent back on exit; any other value
                        // just drops the row.
                        val operationType = it.getIntExtra(
                            "OPERATION_TYPE",
                            1,
                        )
                            if (operationType == 2) {
                                if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(path)) {
                                    removeImagesAndRecord(arrayListOf(path!!))
                                }
                            } else {
                                if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(path)) {
                                    removeImages(arrayListOf(path!!))
                                }
                            }
                            // Posted whenever data is present, even when the path check fails and
                            // no row was removed.
                            EventBus.getInstance().post(
                                CleanResultEvent(
                                    5,
                                    0L, 0,
                                ),
                            )
                            updateViewState()
                        }
                    }
    }

    override fun getLayoutId() = R.layout.activity_trash_activity

    // The scan runs on the io scheduler and its result is handled on the main thread;
    // compose(bindToLifecycle()) attaches the chain to this activity's lifecycle through the base
    // class.
    override fun initData() {
        Observable.create(FileScanner())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<File>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                // Runs once per scan, since FileScanner emits a single list. The header is added
                // before the files so it sits at index 0, and the span lookup is installed before
                // notifyDataSetChanged so the first layout uses it.
                override fun onNext(o: ArrayList<File>) {
                    val files = o
                    items.add(TrashHeaderItem())
                    for (file in files) {
                        val item = TrashItem().apply {
                            setPath(file.absolutePath)
                            // The blurry check comes first, so a file that both checks accept is
                            // categorised as blurry.
                            if (MediaTypeChecker.isBlurryImage(file.absolutePath)) {
                                setCategory(blurryCategory)
                            } else if (MediaTypeChecker.isSimilarImage(file.absolutePath)) {
                                setCategory(similarCategory)
                            }
                        }
                        items.add(item)
                    }
                    applySpanSizeLookup()
                    adapter?.notifyDataSetChanged()
                    updateViewState()
                }

                // Errors are only printed: items, the grid and the empty view are left as they
                // were.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    // Emits exactly one list and then completes. Files older than PathConstants.retainCount are
    // deleted before the listing, so purged files never reach the grid.
    private class FileScanner : ObservableOnSubscribe<ArrayList<File>> {
        private class ModifiedTimeComparator() : Comparator<File> {
            /**
             * Orders by lastModified descending, so the newest files come first; equal times
             * return 0.
             */
            override fun compare(lhs: File, rhs: File): Int {
                if (lhs.lastModified() > rhs.lastModified()) {
                    return -1
                }
                return if (lhs.lastModified() < rhs.lastModified()) 1 else 0
            }
        }

        override fun subscribe(emitter: ObservableEmitter<ArrayList<File>>) {
            TrashScanner.getInstance().deleteFilesOlderThan(PathConstants.retainCount)
            val path = PathConstants.trashRootDir
            File(path)
            val files = TrashScanner.listFilesRecursive(path)
            files.sortWith(ModifiedTimeComparator())
            emitter.onNext(files)
            emitter.onComplete()
        }
    }

    // An inner class, so getType and getItemType can read the activity's private type values.
    inner class TrashItem : MultiItemEntity {
        private var path: String? = null
        private var category = 0
        private var selected = false
        private var daysOld = 0

        fun getDaysOld(): Int {
            return daysOld
        }

        fun getPath(): String? {
            return path
        }

        fun getCategory(): Int {
            return category
        }

        /**
         * Video is checked before audio; a path that neither check matches returns 0.
         */
        fun getType(): Int {
            val file = path.orEmpty()
            return if (FileTypeDetector.isVideo(file)) videoType else if (FileTypeDetector.isAudio(file)) audioType else 0
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        /**
         * daysOld is computed once here from the file's lastModified, not on each bind. Elapsed
         * milliseconds are divided by one day and truncated: with a retainCount of 30 and a file
         * modified 2.5 days ago, 2 whole days give daysOld = 28.
         */
        fun setPath(path: String) {
            val now = System.currentTimeMillis()
            val lastModified = File(path).lastModified()
            daysOld = PathConstants.retainCount - ((now - lastModified) / TimeUnit.DAYS.toMillis(1)).toInt()
            this.path = path
        }

        fun setCategory(category: Int) {
            this.category = category
        }

        override fun getItemType(): Int {
            return this@TrashActivity.itemType
        }
    }

    private inner class TrashHeaderItem : MultiItemEntity {
        override fun getItemType(): Int {
            return HEADER_TYPE
        }
    }

    private fun applySpanSizeLookup() {
        layoutManager?.spanSizeLookup = TrashSpanSizeLookup(this)
    }

    // Registers one layout per view type; BaseMultiItemQuickAdapter picks the layout from each
    // entity's getItemType.
    inner class TrashAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        @JvmField
        val activity = this@TrashActivity

        init {
            addItemType(HEADER_TYPE, R.layout.item_header_clean_items)
            addItemType(this@TrashActivity.itemType, R.layout.item_trash_result_items)
        }

        /**
         * Only content rows are bound here, so the header keeps its layout as inflated. Listeners
         * are recreated on every bind so they always hold the row's current TrashItem.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            if (item?.getItemType() == this@TrashActivity.itemType) {
                val trashItem = item as TrashItem
                val trashItemCheck = helper?.getView<ImageView>(R.id.iv_checked)
                val trashTextView = helper?.getView<TextView>(R.id.tv_days_old)
                val trashImageView = helper?.getView<ImageView>(R.id.iv_category)
                // The retention text is formatted from daysOld as it was stored by setPath.
                trashTextView?.text = getString(R.string.Clean_Tips_Screenshots_FileRetain, trashItem.getDaysOld())
                if (trashItem.isSelected()) {
                    trashItemCheck?.setImageResource(R.drawable.ic_results_selected_round)
                } else {
                    trashItemCheck?.setImageResource(R.drawable.ic_results_unselected_round)
                }
                // The check icon and the whole row each get their own TrashItemClickListener,
                // created with types 0 and 1.
                trashItemCheck?.setOnClickListener(TrashItemClickListener(0, this, trashItem))
                // Blurry, similar and uncategorised items all load the thumbnail from the path.
                if (trashItem.getCategory() == blurryCategory) {
                    trashImageView?.visibility = View.VISIBLE
                    trashImageView?.setImageResource(R.drawable.ic_clean_item_fuzzy)
                    val label = helper?.getView<ImageView>(R.id.imageCleanLabel)
                    label?.let { DeviceUtils.loadImageUrlGlobal(trashItem.getPath().orEmpty(), it) }
                } else {
                    // Non-similar rows hide the badge explicitly so a recycled view does not keep
                    // a badge from an earlier row.
                    if (trashItem.getCategory() == similarCategory) {
                        trashImageView?.visibility = View.VISIBLE
                        trashImageView?.setImageResource(R.drawable.ic_clean_item_similar)
                    } else {
                        trashImageView?.visibility = View.GONE
                    }
                    val videoItem = helper?.getView<ImageView>(R.id.imageCleanLabel)
                    DeviceUtils.loadImageUrlGlobal(trashItem.getPath().orEmpty(), videoItem!!)
                }
                helper?.itemView?.setOnClickListener(TrashItemClickListener(1, this, trashItem))
            }
        }
    }
}
