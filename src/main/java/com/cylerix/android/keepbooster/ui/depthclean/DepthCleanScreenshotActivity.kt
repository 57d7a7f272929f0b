/*
 * Shows the screenshot files held in ScanState.emptyCache as a three-column grid, grouped under
 * month titles and day rows, and deletes the ones the user selects. initData sizes the cache,
 * builds the shared items list on an io thread and then hands it to PhotoAdapter on the main
 * thread. The delete button opens ImageCleanDeleteTipDialog or goes straight to
 * ImageCleanDeleteProgressDialog, depending on a preference. After files are deleted,
 * refreshDeleteImages removes them from the cache, recomputes trashSize, rebuilds items and
 * refreshes the header. items, selectedCount and trashSize are shared between these paths.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoAdapter
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoGroup
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoItem
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.constraintlayout.motion.widget.formatStorageNumber

class DepthCleanScreenshotActivity : BaseActivity() {
    /**
     * The scan cache whose cacheFiles are listed. refreshDeleteImages removes deleted files from
     * it.
     */
    private var currentGroup: ScanCache? = null
    internal var photoAdapter: PhotoAdapter? = null
    private var animator: ValueAnimator? = null
    private var deleteTipDialog: ImageCleanDeleteTipDialog? = null
    private var deleteProgressDialog: ImageCleanDeleteProgressDialog? = null
    /**
     * The delete button does nothing while this equals INITIAL_SELECTED (0). refreshDeleteImages
     * sets it back to 0 after a deletion.
     */
    internal var selectedCount = INITIAL_SELECTED
    /**
     * Total size of currentGroup.cacheFiles as reported by TrashScanner. The header shows it
     * whenever no item is selected.
     */
    internal var trashSize = 0L

    /**
     * Number of grid columns. Day rows use the full spanCount, so each one takes a whole grid row.
     */
    val spanCount = 3
    /**
     * Filled only by buildItems. Its last entry is always the summary group that has showHeader
     * set.
     */
    internal val items = mutableListOf<PhotoGroup>()

    companion object {
        private const val INITIAL_SELECTED = 0
    }

    override fun initExtra() {}

    override fun getLayoutId(): Int = R.layout.activity_depth_clean_screenshot

    @SuppressLint
    override fun initListener() {
        findViewById<TextView?>(R.id.func_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Ignores rapid repeat taps and taps made while nothing is selected.
                if (ClickUtils.isFastDoubleClick() || selectedCount == INITIAL_SELECTED) {
                    return
                }
                // When this preference is true, the confirmation tip is skipped and deletion
                // starts at once.
                val donotDisturb = PreferenceHelper
                    .getInstance().getBoolean("image_move_to_trash_donot_disturb", false)
                // The dialogs are recreated on every tap, so the progress dialog's path list
                // matches the current selection.
                initDeleteDialogs()
                if (donotDisturb) {
                    // Showing a dialog fragment on a finishing activity is avoided.
                    if (!isFinishing) {
                        deleteProgressDialog?.showDialog(supportFragmentManager, "")
                    }
                } else {
                    if (!isFinishing) {
                        deleteTipDialog?.showDialog(supportFragmentManager, "")
                    }
                }
            }
        })
    }

    override fun initView(bundle: Bundle?) {
        initTitleBar()
        setSubTitleRes(R.string.depth_clean_screenshot_title_2)
        initStatusBar()
        findViewById<LinearLayout>(R.id.layout_func)?.visibility = View.VISIBLE
        findViewById<View>(R.id.layout_save)?.visibility = View.GONE
    }

    override fun initData() {
        currentGroup = ScanState.emptyCache
        currentGroup?.run {
            // trashSize is computed before updateTrashInfo so the header first shows the total
            // size with a count of 0.
            trashSize = TrashScanner.getInstance().getFileListSize(cacheFiles)
        }
        updateTrashInfo(INITIAL_SELECTED, trashSize)
        animator = changeTopStatusColor(false, trashSize)

        photoAdapter = PhotoAdapter()
        photoAdapter?.setListener(ScreenshotGroupClickListener(this))
        // buildItems runs here on an io thread. The emitted empty string is only a signal that
        // items is ready.
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            buildItems(currentGroup)
            emitter.onNext("")
            emitter.onComplete()
        })
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<String> { t ->
                photoAdapter?.items = items
                // The grid is set up in the subscriber, only after items has been filled.
                var gridLayoutManager = GridLayoutManager(this, spanCount)
                findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = gridLayoutManager
                gridLayoutManager.spanSizeLookup = ScreenshotSpanSizeLookup(this)
                findViewById<RecyclerView>(R.id.recyclerView)?.adapter = photoAdapter
            }, ErrorLogConsumer)
    }

    /**
     * Runs on an io thread from initData and on the main thread from refreshDeleteImages, and
     * clears and refills the shared items list. The adapter is only given the list afterwards, on
     * the main thread.
     */
    private fun buildItems(scanCache: ScanCache?) {
        // The list is cleared first, because the same instance is reused on every rebuild.
        items.clear()
        var photoGroup = PhotoGroup()

        val unsortedList = ArrayList<File>()
        scanCache?.cacheFiles?.run {
            unsortedList.addAll(this)
        }
        // A new title or day row starts whenever the formatted value differs from the previous
        // file's, so the grouping depends on this sort order placing files with the same month and
        // day next to each other.
        unsortedList.sortWith(FileModifiedComparator)
        // lastModified is divided to whole seconds and multiplied back, which drops the sub-second
        // part; for example 1500 ms becomes 1 s and then 1000 ms.
        val unit = 1000 * 1L
        var lastTitleName = ""
        var lastItemName = ""
        for (file in unsortedList) {
            val timestamp = file.lastModified() / unit
            // A lastModified of 0 gives an empty title instead of a formatted date.
            val currentModifyTitle = if (0L == timestamp) {
                ""
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp * 1000L
                "yyyy-MM".run {
                    // This SimpleDateFormat uses the default locale and time zone, so the month
                    // labels follow the device settings.
                    val simpleDateFormat = SimpleDateFormat(this)
                    simpleDateFormat.format(calendar.time)
                }
            }
            // 变化的时候才生成titleItem
            if (lastTitleName != currentModifyTitle) {
                lastTitleName = currentModifyTitle
                // Resetting the day name makes each new month group begin with its own day row.
                lastItemName = ""
                photoGroup = PhotoGroup()
                photoGroup.title = currentModifyTitle
                items.add(photoGroup)
            }

            val ts = file.lastModified() / unit
            val currentModifyItem = if (0L == ts) {
                ""
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = ts * 1000L
                "MM-dd".run {
                    val simpleDateFormat = SimpleDateFormat(this)
                    simpleDateFormat.format(calendar.time)
                }
            }
            // 变化的时候才生成一个dayItem
            if (lastItemName != currentModifyItem) {
                lastItemName = currentModifyItem
                val itemRef = PhotoItem()
                itemRef.time = currentModifyItem
                // A day row has a time but no path, so forEachChosenItem never treats it as a
                // selectable photo.
                itemRef.spanSize = spanCount
                photoGroup.children.add(itemRef)
            }

            // Each file gets exactly one PhotoItem, which carries its path.
            val item = PhotoItem()
            item.path = file.path
            photoGroup.children.add(item)
        }
        // The summary group is appended after all month groups, and its title contains the number
        // of all cached files.
        val groupRef = PhotoGroup()
        val count = scanCache?.cacheFiles?.size ?: 0
        groupRef.title = getString(R.string.depth_clean_screenshot_title, count.toString())
        groupRef.showHeader = true
        items.add(groupRef)
    }

    /**
     * Runs ScreenshotSelectionEmitter over the given groups on an io thread and passes the result
     * to ScreenshotCountConsumer on the main thread. Errors are dropped.
     */
    internal fun loadPhotoGroups(photoGroups: MutableList<PhotoGroup>) {
        Observable.create(ScreenshotSelectionEmitter(this, photoGroups))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScreenshotCountConsumer(this), Consumer<Throwable> { throwable -> throwable.message })
    }

    private fun initDeleteDialogs() {
        deleteTipDialog = ImageCleanDeleteTipDialog().apply {
            setTipType(1)
        }
        // Cancelling the tip dialog does nothing further.
        deleteTipDialog?.cancelCallback = {

        }
        // This lambda reads deleteProgressDialog when it runs, so it sees the instance created
        // just below.
        deleteTipDialog?.confirmCallback = {
            if (!isFinishing) {
                deleteProgressDialog?.showDialog(supportFragmentManager, "")
            }
        }

        deleteProgressDialog = ImageCleanDeleteProgressDialog().apply {
            setMode(2, 7)
        }
        // Paths are collected when the dialog is built, so only items chosen at the time of the
        // tap are deleted.
        val paths = ArrayList<String>()
        for (item in items) {
            forEachChosenItem(item) {
                if (!it.path.isNullOrEmpty()) {
                    val path = it.path
                    path?.let { it1 -> paths.add(it1) }
                }
            }
        }

        // Only onDeleted and onCompleted react. onDeleted gets the list of paths passed to
        // refreshDeleteImages, and onCompleted shows an interstitial ad when the activity is in
        // the foreground.
        deleteProgressDialog?.setImagePathsAndCallback(paths, object : ImageCleanDeleteProgressDialog.StatusCallback {
            override fun onDeleted(pathes: ArrayList<String>) {
                refreshDeleteImages(pathes)
            }

            override fun onCancelled() {}

            override fun onSizeFreed(size: Long) {}

            override fun onCompleted() {
                showInsertAdForeground {
                    InnovaAdUtil.showInterstitialAd(this@DepthCleanScreenshotActivity, "DeepClean_Clean_Insert")
                }
            }
        })
    }

    private fun refreshDeleteImages(paths: ArrayList<String>) {
        // The map gives fast lookup. Each path is removed once it has been matched, so it is
        // handled only once.
        val pathMap = hashMapOf<String, String>()
        for (path in paths) {
            pathMap[path] = path
        }
        for (item in items) {
            forEachChosenItem(item) {
                val path = it.path ?: ""
                if (pathMap.containsKey(path)) {
                    // File equality compares paths, so this removes the cached entry with the same
                    // path string.
                    currentGroup?.cacheFiles?.remove(File(path))
                    pathMap.remove(path)
                }
            }
        }
        // 重新计算垃圾大小
        currentGroup?.run {
            trashSize = TrashScanner.getInstance().getFileListSize(cacheFiles)
        }
        selectedCount = INITIAL_SELECTED

        // The list is rebuilt on the main thread because the adapter already reads it. The adapter
        // and header views are updated after withContext returns.
        lifecycleScope.launch {
            // buildItems runs on the main thread here, while the adapter already holds items, so
            // the list is never modified from another thread.
            withContext(Dispatchers.Main) {
                buildItems(currentGroup)
            }

            // The whole list has been rebuilt, so a full refresh is needed.
            photoAdapter?.items = items
            photoAdapter?.notifyDataSetChanged()

            updateTrashInfo(INITIAL_SELECTED, trashSize)
            animator = changeTopStatusColor(false, trashSize)
        }
    }

    /**
     * Calls handler only for photo items that have a non-empty path and a status of
     * ITEM_STATUS_ALL. Title and day rows have no path and are skipped.
     */
    private fun forEachChosenItem(group: PhotoGroup, handler: (PhotoItem) -> Unit) {
        val items = group.children
        for (item in items) {
            val path = item.path
            if (path.isNullOrEmpty()) {
                continue
            }
            if (item.status == IntelligentInfo.ITEM_STATUS_ALL) {
                handler(item)
            }
        }
    }

    /**
     * Used as the error handler so a failed build does not crash the activity. The message is read
     * and otherwise discarded.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.message
        }
    }

    /**
     * With count 0 the button is disabled and the header shows the total size; otherwise the
     * header shows the count. For example, a count of 3 gives the button label followed by "(3)"
     * and a trash_size of "3".
     */
    internal fun updateTrashInfo(count: Int, size: Long) {
        findViewById<TextView?>(R.id.func_button)?.isEnabled = (count != 0)
        findViewById<TextView?>(R.id.func_button)?.text =
            String.format(Locale.ENGLISH, "%s%s", getString(R.string.depth_clean_screenshot_text), "($count)")
        if (count == 0) {
            // Splits the byte size into a display number and a unit label.
            val cleanUnit = CleanUnitUtil.getStorageSize(size)
            findViewById<TextView?>(R.id.trash_size)?.text =
                formatStorageNumber(cleanUnit)
            findViewById<TextView?>(R.id.trash_size_type)?.text = cleanUnit.unit
            findViewById<TextView?>(R.id.trash_discover_str)?.setText(R.string.depth_clean_screenshot_trash_discover_str_2)
        } else {
            findViewById<TextView?>(R.id.trash_size)?.text = count.toString()
            findViewById<TextView?>(R.id.trash_size_type)?.setText(R.string.depth_clean_screenshot_trash_size_type)
            findViewById<TextView?>(R.id.trash_discover_str)?.setText(R.string.depth_clean_screenshot_trash_discover_str)
        }
    }

    override fun onPause() {
        super.onPause()
        // The header animator is paused and resumed along with the activity.
        animator?.let { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        animator?.let { it.onResume() }
    }

    override fun onStop() {
        super.onStop()
        // The animator is released only when the activity is finishing or destroyed, so an
        // ordinary stop keeps it for a later resume.
        if (isFinishingOrDestroyed()) {
            animator?.let { it.release() }
        }
    }
}
