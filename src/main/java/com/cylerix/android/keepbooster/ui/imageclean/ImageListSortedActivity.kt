/*
 * Shows scanned images in groups under headers in a three-column grid, lets the user select them,
 * and passes the selected paths to a delete dialog. initView copies the group map from ScanState
 * and sets up the dialogs. initData, which needs that map, flattens the groups into datas with
 * rebuildDatas and connects the adapter, the spacing decoration and the span lookup. Each later
 * change, a finished delete or a path returned by another screen, goes into addedPaths and causes
 * a rebuild that leaves those paths out. The click listener reaches toggleGroup and
 * setGroupChecked through the companion to keep header and image selection in step, and the totals
 * go back to the caller on back.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.IndexSpacingItemDecoration
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.coustom.view.PTitleBarView
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Lists images in groups, each group under a header, and deletes the selected ones.
 */
class ImageListSortedActivity : BaseActivity() {
    private var deleteTipDialog: ImageCleanDeleteTipDialog? = null
    private var deleteProgressDialog: ImageCleanDeleteProgressDialog? = null
    /**
     * Passed as the second argument of the progress dialog's setMode.
     */
    internal var fileMode = 0
    /**
     * Total of the sizes the progress dialog reports through onSizeFreed; returned to the caller
     * in onBackPressed.
     */
    private var deleteSize = 0L
    /**
     * Created lazily by getViewById and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var itemDecoration: IndexSpacingItemDecoration? = null

    private var adapter: ImageAdapter? = null
    private val imageItemType = 1
    private val datas = ArrayList<SelectableItem>()
    /**
     * Maps a header's position in datas to the positions of its images; toggleGroup and
     * setGroupChecked depend on these positions matching datas.
     */
    private val timeGroups = HashMap<Int, ArrayList<Int>>()
    /**
     * Positions of images in the first column of their group; they are passed with
     * middleColumnIndexes to the spacing decoration.
     */
    private val leftColumnIndexes = ArrayList<Int>()
    private val middleColumnIndexes = ArrayList<Int>()
    /**
     * Group key to image paths; rebuildDatas removes entries from these lists in place.
     */
    private var folderImages = HashMap<String, ArrayList<String>>()
    /**
     * Paths to hide from the list: deleted ones and ones returned with request 12. Returned to the
     * caller on back.
     */
    private val addedPaths = ArrayList<String>()
    /**
     * Value the next right-title click gives to every item; updateCleanButton sets it from the
     * current selection.
     */
    private var allSelected = true

    // Group header
    inner class TimeHeaderItem : SelectableItem() {
        var title: String? = null
        override fun getItemType(): Int {
            return TYPE_TIME_HEADER
        }
    }

    // Single image of a group
    inner class ImageItem : SelectableItem() {
        var path: String? = null

        override fun getItemType(): Int {
            return imageItemType
        }
    }

    /**
     * Runs the same steps as the request-12 branch of onActivityResult, except the button and
     * empty-view updates, which callers run themselves.
     */
    fun refreshList() {
        rebuildDatas()
        updateItemDecoration()
        adapter?.notifyDataSetChanged()
    }

    private fun rebuildDatas() {
        datas.clear()
        leftColumnIndexes.clear()
        middleColumnIndexes.clear()
        timeGroups.clear()

        // Drop the paths that have already been removed
        val removeMap = HashMap<String, String>() // key: path, value: folder.name
        // The map is iterated through a copy, and removals are first collected into removeMap,
        // because removing from a list while looping over it would throw
        // ConcurrentModificationException.
        for (e in HashMap(folderImages).entries) {
            for (p in e.value) {
                if (addedPaths.contains(p)) {
                    removeMap[p] = e.key
                }
            }
        }
        for (e in removeMap.entries) {
            folderImages[e.value]?.remove(e.key)
        }
        // One header per non-empty group, followed by its images; all but the first image start selected
        for (e in folderImages.entries) {
            // The header's position is taken before anything is added, so the image at index i of
            // the group sits at size + i + 1. Example: a first group of 4 puts the header at 0 and
            // images at 1–4, and a second group's header goes to 5.
            val size = datas.size
            // Empty groups get no header, so datas is empty only when no group has images left.
            if (e.value.size == 0) {
                continue
            }
            val header = TimeHeaderItem()
            header.title = getString(R.string.photos_from_source, e.value.size)
            datas.add(header)
            timeGroups[size] = ArrayList()
            for ((index, p) in e.value.withIndex()) {
                val item = ImageItem()
                item.path = p
                // The header is left unselected, because SelectableItem starts false.
                item.selected = index != 0
                datas.add(item)

                timeGroups[size]?.add(size + index + 1)
                // Indexes within the group are used, so each group starts a new grid row after its
                // full-width header. With 4 images, indexes 0 and 3 go left and index 1 goes
                // middle.
                when (index % 3) {
                    0 -> {
                        leftColumnIndexes.add(size + index + 1)
                    }
                    1 -> {
                        middleColumnIndexes.add(size + index + 1)
                    }
                }
            }
        }
    }

    private fun updateCleanButton() {
        var allAreSelected = true
        var allAreNotSelected = true
        var sizeSelected = 0L
        // Headers count toward the all/none checks, but only image sizes are added up.
        for (data in datas) {
            if (data.selected) {
                allAreNotSelected = false
            } else {
                allAreSelected = false
            }
            if (data is ImageItem) {
                if (data.selected) {
                    sizeSelected += TrashScanner.getInstance().pathSize(data.path)
                }
            }
        }

        val sizeWrp = CleanUnitUtil.getStorageSize(sizeSelected)
        // The value is compared after unit conversion, so a selection that rounds to 0.0 also
        // disables the button.
        if (sizeWrp.value == 0.0) {
            (getViewById(R.id.btnClean) as Button).text = getString(R.string.Clean)
            (getViewById(R.id.btnClean) as Button).isEnabled = false
        } else {
            (getViewById(R.id.btnClean) as Button).text =
                getString(R.string.clean_size, String.format(Locale.ENGLISH, "%.1f", sizeWrp.value) + sizeWrp.unit)
            (getViewById(R.id.btnClean) as Button).isEnabled = true
        }

        // With everything selected, the next right click clears everything. With nothing selected,
        // it selects everything. A mixed selection leaves the flag as it was. An empty datas makes
        // both checks true, and the second one wins.
        if (allAreSelected) {
            allSelected = false
            titleBarView.setPageRightTv(R.string.Home_Video_Select_Select)
        }
        if (allAreNotSelected) {
            allSelected = true
            titleBarView.setPageRightTv(R.string.application_manager_deselect_all)
        }
    }

    /**
     * Sets headers and images alike, then calls updateCleanButton, which turns the flag over for
     * the next click.
     */
    override fun onRightClick() {
        if (allSelected) {
            for (data in datas) {
                if (data is SelectableItem) {
                    data.selected = true
                }
            }
        } else {
            for (data in datas) {
                if (data is SelectableItem) {
                    data.selected = false
                }
            }
        }
        adapter?.notifyDataSetChanged()
        updateCleanButton()
    }

    fun updateItemDecoration() {
        val space = resources.getDimensionPixelOffset(R.dimen.dp_5)
        // The old decoration is removed first, so rebuilding the list doesn't stack spacing from
        // several decorations.
        if (itemDecoration != null) {
            (getViewById(R.id.rvGallery) as RecyclerView).removeItemDecoration(itemDecoration!!)
        }
        itemDecoration = IndexSpacingItemDecoration(space, leftColumnIndexes, middleColumnIndexes)
        (getViewById(R.id.rvGallery) as RecyclerView).addItemDecoration(itemDecoration!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 12 reports one path to hide; the list is rebuilt without it and the button total
        // and empty view are updated.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            val imagePath = data.getStringExtra("INTENT_RESULT_IMAGE_PATH")
            if (AdDataUtil.isNotEmptyText(imagePath)) {
                addedPaths.add(imagePath!!)
                rebuildDatas()
                updateItemDecoration()
                adapter?.notifyDataSetChanged()
                updateCleanButton()
                updateEmptyView()
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Carries every hidden path, including ones from request 12, not only the deleted ones.
        intent.putExtra("intent_result_image_path", addedPaths)
        intent.putExtra("intent_result_image_delete_size", deleteSize)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_list_sorted
    }

    override fun initPresenter() {

    }

    override fun initData() {
        // Only the ScanState path list is cleared here; initView has already taken and cleared the
        // path map.
        ScanState.setPathList(null)
        val title = intent.getStringExtra("intent_title")
        titleBarView.setSubPageTitle(title)
        rebuildDatas()
        val gridLayoutManager = GridLayoutManager(this, 3)
        adapter = ImageAdapter(datas)
        (getViewById(R.id.rvGallery) as RecyclerView).layoutManager = gridLayoutManager
        updateItemDecoration()
        (getViewById(R.id.rvGallery) as RecyclerView).adapter = adapter

        // Headers take the whole row, images one column
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Headers span all 3 columns so each group begins on its own row; any unknown type
            // also takes the full row.
            override fun getSpanSize(position: Int): Int {
                val itemType = adapter?.getItem(position)?.itemType
                return when (itemType) {
                    TYPE_TIME_HEADER -> {
                        3
                    }
                    imageItemType -> {
                        1
                    }
                    else -> {
                        3
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
        updateCleanButton()
    }

    override fun initListener() {
        (getViewById(R.id.btnClean) as Button?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Repeated taps within the ClickUtils interval are ignored.
                if (ClickUtils.isFastClick()) { return }
                val dontDisturb = PreferenceHelper.getInstance().getBoolean("image_move_to_trash_donot_disturb", false)
                // The dialog is built before either branch, so it always holds the current
                // selection. The tip dialog's confirm callback builds it again at confirm time.
                initProgressDialog()
                if (dontDisturb) {
                    if (!this@ImageListSortedActivity.isFinishing) {
                        deleteProgressDialog?.showDialog(this@ImageListSortedActivity.supportFragmentManager, "")
                    }
                } else {
                    if (!this@ImageListSortedActivity.isFinishing) {
                        deleteTipDialog?.showDialog(this@ImageListSortedActivity.supportFragmentManager, "")
                    }
                }
            }
        })
    }

    override fun initView(bundle: Bundle?) {
        // The map is copied, then ScanState's reference is cleared, so this page keeps its own
        // map.
        ScanState.getPathMap()?.let {
            folderImages = HashMap(it)
        }
        ScanState.setPathMap(null)
        fileMode = intent.getIntExtra("intent_file_mode", 0)
        initTitleBar()
        // Sets the right-title label for the first time; updateCleanButton changes it later as the
        // selection changes.
        titleBarView.setPageRightTv(R.string.application_manager_deselect_all)
        deleteTipDialog = ImageCleanDeleteTipDialog()
        deleteTipDialog?.setTipType(1)
        deleteTipDialog?.cancelCallback = {
        }
        // Confirming the tip dialog opens a new progress dialog built from the selection at that
        // moment.
        deleteTipDialog?.confirmCallback = {
            initProgressDialog()
            EventStatistics.logEvent("PictureClean_Cleaning_Show")
            if (!this.isFinishing) {
                deleteProgressDialog?.showDialog(this.supportFragmentManager, "")
            }
        }
    }

    private fun initProgressDialog() {
        // A new dialog is created on each call instead of reusing the old one, so its path list is
        // never stale.
        deleteProgressDialog = ImageCleanDeleteProgressDialog()
        deleteProgressDialog?.setMode(2, fileMode)

        // Collect the paths of the selected images
        val imagePaths = ArrayList<String>()
        for (data in datas) {
            if (data is ImageItem) {
                if (data.selected) {
                    // path is always set for items built in rebuildDatas, so the non-null
                    // assertion holds for them.
                    imagePaths.add(data.path!!)
                }
            }
        }
        deleteProgressDialog?.setImagePathsAndCallback(imagePaths, object : ImageCleanDeleteProgressDialog.StatusCallback {
            override fun onDeleted(pathes: ArrayList<String>) {
                // Deleted paths join addedPaths, so the rebuild in refreshList filters them out of
                // folderImages and drops groups left empty.
                addedPaths.addAll(pathes)
                refreshList()
                updateCleanButton()
                updateEmptyView()
            }

            override fun onCancelled() {}
            override fun onCompleted() {
                showInsertAdForeground {
                    InnovaAdUtil.showInterstitialAd(this@ImageListSortedActivity, "CleanImages_Clean_Insert")
                }
            }

            // Adds up across calls and across every delete run on this page.
            override fun onSizeFreed(sizeFreed: Long) {
                deleteSize += sizeFreed
            }
        })
    }

    private fun updateEmptyView() {
        // Empty here means no group had images left after filtering.
        if (datas.size == 0) {
            (getViewById(R.id.rvGallery) as RecyclerView).visibility = View.GONE
            (getViewById(R.id.btnClean) as Button).visibility = View.GONE
            getViewById(R.id.viewEmpty)!!.visibility = View.VISIBLE
        } else {
            (getViewById(R.id.rvGallery) as RecyclerView).visibility = View.VISIBLE
            (getViewById(R.id.btnClean) as Button).visibility = View.VISIBLE
            getViewById(R.id.viewEmpty)!!.visibility = View.GONE
        }
    }

    /**
     * Updates the header of the group that holds [imageIndex] and returns the header's position,
     * or 0 when no group holds it.
     */
    private fun toggleGroup(imageIndex: Int, selected: Boolean): Int {
        // A return of 0 cannot be told apart from a first group whose header is at 0.
        var redrawStart = 0
        for ((key, values) in timeGroups.entries) {
            if (values.contains(imageIndex)) {
                redrawStart = key
                val head = datas[key] as TimeHeaderItem
                // Deselecting an image always clears its header. Selecting one sets the header
                // only if every image in the group is now selected.
                if (!selected && head.selected) {
                    head.selected = false
                } else if (selected && !head.selected) {
                    var allAreSelected = true
                    for (index in values) {
                        val data = datas[index] as? SelectableItem
                        if (data is ImageItem) {
                            allAreSelected = allAreSelected and data.selected
                            if (!allAreSelected) {
                                break
                            }
                        }
                    }
                    if (allAreSelected) {
                        head.selected = true
                    }
                }
                // An image belongs to only one group, so the search ends at the first match.
                break
            }
        }
        return redrawStart
    }

    private fun setGroupChecked(headerIndex: Int, selected: Boolean) {
        // A position that isn't a header key does nothing. The header's own flag is not changed
        // here.
        val childrenIndexes = timeGroups[headerIndex] ?: return
        for (index in childrenIndexes) {
            val data = datas[index] as ImageItem
            data.selected = selected
        }
    }

    inner class ImageAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        @JvmField
        val activity = this@ImageListSortedActivity

        /**
         * Links each item type to its row layout; convert branches on the same type values.
         */
        init {
            addItemType(TYPE_TIME_HEADER, R.layout.item_image_time_header)
            addItemType(imageItemType, R.layout.item_image_child)
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            val itemType = item?.itemType
            when (itemType) {
                TYPE_TIME_HEADER -> {
                    val data = item as TimeHeaderItem
                    helper?.setText(R.id.tvTitle, data.title)
                    val ivNotSelected = helper?.getView<ImageView>(R.id.ivNotSelected)
                    if (data.selected) {
                        ivNotSelected?.setImageResource(R.drawable.ic_clean_adapter_checked)
                    } else {
                        ivNotSelected?.setImageResource(R.drawable.ic_clean_adapter_uncheck)
                    }
                    // A new listener is set on each bind, replacing the one from the view's
                    // previous item, so a recycled view always acts on the item it now shows.
                    ivNotSelected?.setOnClickListener(ImageSortedItemClickListener(TYPE_TIME_HEADER, this, data, helper))
                }
                imageItemType -> {
                    val data = item as ImageItem
                    val ivNotSelected = helper?.getView<ImageView>(R.id.ivNotSelected)
                    if (data.selected) {
                        ivNotSelected?.setImageResource(R.drawable.ic_clean_adapter_checked)
                    } else {
                        ivNotSelected?.setImageResource(R.drawable.ic_clean_adapter_uncheck)
                    }
                    ivNotSelected?.setOnClickListener(ImageSortedItemClickListener(imageItemType, this, data, helper))
                    // A null path is passed to the loader as an empty string.
                    DeviceUtils.loadImageUrlGlobal(data.path.orEmpty(), helper?.getView<ImageView>(R.id.imageView)!!)
                    // The whole cell uses a separate listener from the check icon.
                    helper?.itemView?.setOnClickListener(SortedImageClickListener(this@ImageListSortedActivity, data))
                }
            }
        }
    }

    /**
     * Caches each lookup by id. A null result is stored but doesn't count as cached, so the next
     * call tries findViewById again.
     */
    fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    abstract class SelectableItem : MultiItemEntity {
        /**
         * Java callers see the getter as isSelected().
         */
        @get:JvmName("isSelected")
        var selected = false
    }

    companion object {
        /**
         * The image type is a separate instance value, imageItemType, set to 1.
         */
        const val TYPE_TIME_HEADER = 0

        // Entry points of ImageSortedItemClickListener into this page.
        @JvmStatic
        fun setChildChecked(activity: ImageListSortedActivity, position: Int, selected: Boolean): Int =
            activity.toggleGroup(position, selected)

        /**
         * Sets every image under the header at position; the caller handles the header's own flag.
         */
        @JvmStatic
        fun setGroupChecked(activity: ImageListSortedActivity, position: Int, selected: Boolean) =
            activity.setGroupChecked(position, selected)

        /**
         * Recomputes the clean button total and the right-title label after a selection change
         * made from outside this class.
         */
        @JvmStatic
        fun refreshCleanButton(activity: ImageListSortedActivity) = activity.updateCleanButton()
    }
}
