/*
 * Shows scanned image files as a three-column grid grouped under date headers, lets the user
 * select single images or whole date groups, deletes the selection through a progress dialog, and
 * returns the deleted paths and freed bytes to the caller. Paths come from ScanState in initView,
 * and loadImages rebuilds the flat item list, the group map and the column index lists whenever
 * `files` changes; each rebuild is followed by refreshDecoration and notifyDataSetChanged. Click
 * listeners change selection flags through setGroupChecked and toggleGroup, and updateCleanButton
 * recomputes the size label and the select-all toggle. Deletions arrive from the progress dialog's
 * onDeleted callback or from PhotoDetailActivity's result, and both remove the paths from `files`
 * and rebuild. Once a clean completes, status becomes 1 and is saved, so a recreated page finishes
 * instead of showing the list.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.IndexSpacingItemDecoration
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.app_act_image_list_cl.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.KotlinNullPointerException

class ImageListActivity : BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Read from the intent in initArgs. It is passed to the progress dialog and to
     * PhotoDetailActivity, and picks the statistics action name.
     */
    internal var fileMode = DEFAULT_MODE

    /**
     * Sum of the byte counts reported by onSizeFreed across every deletion. It is returned to the
     * caller on back press.
     */
    private var deleteSize = 0L


    private var deleteTipDialog : ImageCleanDeleteTipDialog? = null

    private var deleteProgressDialog : ImageCleanDeleteProgressDialog? = null


    private var adapter: ImageListItemContext? = null

    private val imageItemType = 1
    /**
     * Flat adapter list in which each date header is followed by its images. Indices into this
     * list are the adapter positions stored in groupIndexMap and in the two column lists.
     */
    private val datas = ArrayList<GalleryItem>()
    /**
     * Maps a header position to the positions of its images. For example, with a header at 0 and
     * four images, the entry is 0 -> [1, 2, 3, 4], and the next header sits at 5.
     */
    private val groupIndexMap = HashMap<Int, ArrayList<Int>>()
    private val firstColumnIndices = ArrayList<Int>()
    private val secondColumnIndices = ArrayList<Int>()

    /**
     * Current image files. Entries are removed here and loadImages is run again; loadImages also
     * re-sorts this list in place, newest first.
     */
    private var files = ArrayList<File>()

    /**
     * Counts onDeleted callbacks, not images. Any nonzero value makes finish record the
     * picture-cleaning use.
     */
    var deletedCount: Int = 0
    /**
     * 0 until the progress dialog reports completion, then 1. It is saved under "imagelist_status"
     * and checked by initArgs and initView.
     */
    private var status = 0

    private var decoration: IndexSpacingItemDecoration? = null
    /**
     * Collects paths deleted by the progress dialog and by the detail page. The list is returned
     * on back press under "intent_result_image_path".
     */
    private val deletedPaths = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.app_act_image_list_cl;
    }

    override fun initBaseSettings() {
    }

    /**
     * Does nothing while status is nonzero. Otherwise it turns the scanned paths into files,
     * builds the items and attaches a 3-span grid with the spacing decoration.
     */
    override fun initView() {
        if (status != 0)
            return;
        // The shared path list is kept after reading, so a recreated page reads the same files.
        val pathList = ScanState.getPathList()

        val title = intent.getStringExtra("intent_title");
        titleBarView.setSubPageTitle(title);
        pathList?.forEach {
            files.add(File(it));
        }
        // loadImages must run first because refreshDecoration hands the column index lists it
        // fills to the decoration.
        loadImages(files)
        val layoutManager = GridLayoutManager(this, 3)
        adapter = ImageListItemContext(datas)
        rvGallery.layoutManager = layoutManager
        refreshDecoration()
        rvGallery.adapter = adapter

        // Headers (type 0) and unknown types take all 3 spans, and images take 1. Every group
        // therefore starts on a fresh row, which is why subIndex % 3 in loadImages matches the
        // on-screen column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.getItem(position)
                val type = item?.itemType
                return if (type == 0)
                    3
                else if (type == imageItemType)
                    1
                else
                    3
            }
        }

        adapter?.notifyDataSetChanged()
    }

    override fun initData() {
        // A new progress dialog is built on each click, so it captures the selection at that
        // moment. When the do-not-disturb preference is set, the tip dialog is skipped and
        // deletion starts directly.
        btnClean?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick())
                return@setOnClickListener
            val sp = PreferenceHelper.getInstance()
            val stopReminder = sp.getBooleanWithDefault("image_move_to_trash_donot_disturb", false)
            initProgressDialog()
            if (stopReminder) {
                if (!isFinishing) {
                    deleteProgressDialog?.show(supportFragmentManager, "")
                }
            } else {
                if (!isFinishing) {
                    deleteTipDialog?.show(supportFragmentManager, "")
                }
            }
        }
    }

    override fun initArgs(bundle: Bundle?) {
        // Mode 0 and any unmapped mode keep the "screenshot" action name.
        fileMode = intent.getIntExtra("intent_file_mode", DEFAULT_MODE)
        var action = "screenshot"
        when (fileMode) {
            1 -> {
                action = "bigpicture"
            }
            3 -> {
                action = "blurrypicture"
            }
            2 -> {
                action = "Similarimages"
            }
            4 -> {
                action = "duplicateimage"
            }
            5 -> {
                action = "thumbnailimage"
            }
            6 -> {
                action = "myalbum"
            }
        }
        EventStatistics.logKeyValues("PictureClean_List_Show ","Function",action)
        initStatusBar()
        setRightText(R.string.ImageCleanPage_SelectAll_Text)
        // The tip dialog is built once. Its confirm callback builds a fresh progress dialog from
        // the current selection, shows it and logs the cleaning event.
        deleteTipDialog = ImageCleanDeleteTipDialog().apply {
            setTipType(1)
            cancelCallback = {//弹窗取消按钮回调

            }
            confirmCallback = {//弹窗确认按钮回调
                initProgressDialog()
                if (!isFinishing) {
                    deleteProgressDialog?.show(supportFragmentManager, "")
                    EventStatistics.logEvent2("PictureClean_Cleaning_Show")
                }
            }
        }
        // A restored instance whose earlier clean already completed finishes at once instead of
        // showing the list again.
        if (bundle != null) {
            status = bundle.getInt("imagelist_status", 0)
            if (status != 0) {
                finish()
                return
            }
        }
        updateCleanButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("imagelist_status", status)
        super.onSaveInstanceState(outState)
    }

    /**
     * Collects the paths of the selected images at call time and wires the dialog callbacks.
     * onCompleted marks status 1 and shows an interstitial, onSizeFreed adds to deleteSize, and
     * onDeleted removes the paths and rebuilds the list.
     */
    private fun initProgressDialog() {
        deleteProgressDialog = ImageCleanDeleteProgressDialog().apply {
            setMode(2, fileMode)
            val array = ArrayList<String>()
            datas.forEach {
                if ((it is GalleryImage) && it.selected)
                    // The non-null assertion holds because loadImages sets a path on every image
                    // item it creates.
                    array.add(it.path!!)
            }
            setImagePathsAndCallback(array, object : ImageCleanDeleteProgressDialog.StatusCallback {
                override fun onCancelled() {

                }

                override fun onCompleted() {
                    status = 1
                    showInsertAdForeground {
                        InnovaAdUtil.getInstance().showInterstitialAd(this@ImageListActivity, "CleanImages_Clean_Insert")
                    }
                }

                override fun onSizeFreed(size: Long) {
                    deleteSize += size
                }

                // The list is rebuilt before updateCleanButton and updateEmptyState run, because
                // both read `datas`.
                override fun onDeleted(pathes: java.util.ArrayList<String>) {
                    deletedCount++;
                    onImagesDeleted(pathes)
                    deletedPaths.addAll(pathes)
                    updateCleanButton()
                    updateEmptyState()
                }
            })
        }
    }

    /**
     * Request code 12 matches the launch in ImageListClickListener. The loop runs over a copy
     * because removing from `files` while iterating it would throw
     * ConcurrentModificationException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val imagePath = data.getStringExtra("INTENT_RESULT_IMAGE_PATH")
                if (AdDataUtil.isNotEmptyText(imagePath)) {
                    deletedPaths.add(imagePath!!)
                    val copyFiles = ArrayList<File>()
                    copyFiles.addAll(files)
                    copyFiles.forEach {
                        if (it.absolutePath == imagePath) {
                            files.remove(it)
                        }
                    }
                    loadImages(files)
                    refreshDecoration()
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * `datas` is empty exactly when `files` is empty, since every non-empty date group adds a
     * header.
     */
    private fun updateEmptyState() {
        if (datas.size == 0) {
            rvGallery.visibility = View.GONE
            btnClean.visibility = View.GONE
            viewEmpty.visibility = View.VISIBLE
        } else {
            rvGallery.visibility = View.VISIBLE
            btnClean.visibility = View.VISIBLE
            viewEmpty.visibility = View.GONE
        }
    }

    /**
     * The result carries every deleted path and the total freed size.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("intent_result_image_path", deletedPaths)
        intent.putExtra("intent_result_image_delete_size", deleteSize)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * deletedCount is nonzero only after at least one onDeleted callback.
     */
    override fun finish() {
        super.finish()
        if (deletedCount > 0) {
            TodayUseFunctionUtils.recordUse(0, TodayUseFunctionUtils.UseFunction.PictureCleaning, false)
        }
    }

    /**
     * True means the next right-title click selects everything. updateCleanButton sets it to false
     * when all items are selected and to true when none are; a mixed selection keeps the previous
     * value.
     */
    private var selectAll = true

    /**
     * The selection flag is set on headers as well as images, so group checkmarks follow.
     */
    override fun onRightClick() {
        if (selectAll) {
            datas.forEach {
                if (it is GalleryItem)
                    it.selected = true
            }
        } else {
            datas.forEach {
                if (it is GalleryItem)
                    it.selected = false
            }
        }
        adapter?.notifyDataSetChanged()
        updateCleanButton();
    }

    /**
     * Removal runs over a copy of `files`, matched by absolute path. The rebuild creates new
     * items, so every remaining selection is reset to unselected.
     */
    fun onImagesDeleted(imagePathList: ArrayList<String>) {
        val copyFiles = ArrayList<File>()
        copyFiles.addAll(files)
        copyFiles.forEach {
            if (imagePathList.contains(it.absolutePath)) {
                files.remove(it)
            }
        }
        loadImages(files)
        refreshDecoration()
        adapter?.notifyDataSetChanged()
    }

    /**
     * The previous decoration is removed first, so only one set of spacing offsets is applied.
     */
    fun refreshDecoration() {
        val topOffset = resources.getDimensionPixelOffset(R.dimen.x23)
        decoration?.let {
            rvGallery.removeItemDecoration(it)
        }
        decoration = IndexSpacingItemDecoration(topOffset, firstColumnIndices, secondColumnIndices)
        rvGallery.addItemDecoration(decoration!!)
    }

    /**
     * Sorts `files` newest first and groups them by a date label. The LinkedHashMap keeps groups
     * in first-seen, newest-first order, and the map is then flattened into `datas` with headers
     * before their images.
     */
    private fun loadImages(imageList: ArrayList<File>) {
        datas.clear()
        firstColumnIndices.clear()
        secondColumnIndices.clear()
        groupIndexMap.clear()
        imageList.sortWith(FileTimeComparator)
        val imageMap = LinkedHashMap<String, ArrayList<File>>()
        imageList.forEach {
            val imageData = GalleryImage()
            imageData.path = it.absolutePath
            imageData.date = it.lastModified()
            val imageTime = imageData.date!!
            val calendar_date = Calendar.getInstance()
            val calendar_today = Calendar.getInstance()
            calendar_date.timeInMillis = imageTime
            calendar_today.timeInMillis = System.currentTimeMillis()
            val yearOfDate = calendar_date[Calendar.YEAR]
            val dayOfDate = calendar_date[Calendar.DAY_OF_YEAR]
            val yearOfToday = calendar_today[Calendar.YEAR]
            val dayOfToday = calendar_today[Calendar.DAY_OF_YEAR]

            // Across a year boundary, on January 1 (dayOfToday 1) an image from December 31 of the
            // previous year matches dayOfDate == getActualMaximum, which is 365 or 366, and is
            // labelled Yesterday. Other dates this year show MM-dd, and older ones show
            // yyyy-MM-dd.
            val title: String = when {
                yearOfDate == yearOfToday && dayOfDate == dayOfToday -> try {
                    getString(R.string.Today)
                } catch (e: Exception) {
                    "Today"
                }
                yearOfDate == yearOfToday && dayOfDate == dayOfToday - 1 || yearOfDate == yearOfToday - 1 && dayOfToday == 1 && dayOfDate == calendar_date.getActualMaximum(Calendar.DAY_OF_YEAR) -> {
                    getString(R.string.Yesterday)
                }
                yearOfDate == yearOfToday -> SimpleDateFormat("MM-dd").format(Date(imageTime))
                else -> SimpleDateFormat("yyyy-MM-dd").format(Date(imageTime))
            }

            if (imageMap[title] == null) {
                imageMap[title] = ArrayList()
                imageMap[title]?.add(it)
            } else {
                imageMap[title]?.add(it)
            }
        }

        // For groups A with 4 images and B with 2, datas becomes header A at 0, images at 1 to 4,
        // header B at 5 and images at 6 and 7. groupIndexMap is {0: [1, 2, 3, 4], 5: [6, 7]},
        // firstColumnIndices is [1, 4, 6] and secondColumnIndices is [2, 7].
        var index: Int
        for (entry in imageMap) {
            index = datas.size
            val item = GalleryTime()
            item.title = entry.key
            datas.add(item)
            groupIndexMap[index] = ArrayList<Int>()
            var subIndex = 0
            entry.value.forEach {
                val imageData = GalleryImage()
                imageData.path = it.absolutePath
                datas.add(imageData)
                groupIndexMap[index]?.add(subIndex + index + 1)
                // Only the first and second grid columns are recorded for the spacing decoration.
                // Images in the third column (column == 2) are left out of both lists.
                val column = subIndex % 3
                when {
                    column == 0 -> firstColumnIndices.add(subIndex + index + 1)
                    column == 1 -> secondColumnIndices.add(subIndex + index + 1)
                }
                subIndex++
            }
        }
    }

    /**
     * Headers count toward the all-selected and none-selected checks, but only selected images add
     * bytes, taken from TrashScanner.pathSize. When the list is empty, both flags stay true and
     * the later branch leaves the title showing Select All.
     */
    private fun updateCleanButton() {
        var size = 0L
        var isAllSelect = true
        var isAllUnSelect = true
        datas.forEach {
            if (it.selected) {
                isAllUnSelect = false
            } else {
                isAllSelect = false
            }
            if (it is GalleryImage && it.selected)
                size += TrashScanner.getInstance().pathSize(it.path)
        }
        val sizeArray = CleanUnitUtil.getStorageSize(size)
        // A selection that converts to 0.0 shows the plain label and disables the button.
        // Otherwise the size is shown with one decimal in English format plus the unit label.
        if (sizeArray.value == 0.0) {
            btnClean.text = getString(R.string.Clear_Page_Clean_Now)
            btnClean.isEnabled = false
        } else {
            btnClean.text = getString(R.string.ImageCleanPage_CleanNow_Text, String.format(Locale.ENGLISH, "%.1f", sizeArray.value) + sizeArray.label)
            btnClean.isEnabled = true
        }

        if (isAllSelect) {
            selectAll = false
            titleBarView.setPageRightTv(R.string.DeleteDetail_Page_UnSelectAll)
        }
        if (isAllUnSelect) {
            selectAll = true
            titleBarView.setPageRightTv(R.string.ImageCleanPage_SelectAll_Text)
        }
    }

    //===============================adapter===============================
    abstract class GalleryItem : MultiItemEntity {
        var selected = false
    }

    inner class GalleryTime : GalleryItem() {
        override fun getItemType(): Int {
            return 0
        }

        var title: String? = null
    }

    inner class GalleryImage : GalleryItem() {
        override fun getItemType(): Int {
            return imageItemType
        }

        var path: String? = null

        var date: Long? = null

    }

    /**
     * Registers one layout per item type. Each bind attaches new listeners that capture the bound
     * item and holder. Unselected headers and unselected images use different check drawables.
     */
    inner class ImageListItemContext(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        init {
            addItemType(0, R.layout.app_item_image_clean_time)
            addItemType(imageItemType, R.layout.app_item_image_clean_normal)
        }


        override fun convert(helper: BaseViewHolder?, ce: MultiItemEntity?) {
            when (ce?.itemType) {
                0 -> {
                    ce as GalleryTime
                    helper?.setText(R.id.tvTime, ce.title)
                    val ivCheck = helper?.getView<ImageView>(R.id.ivCheck)
                    if (ce.selected)
                        ivCheck?.setImageResource(R.drawable.comment_ic_selected_s)
                    else
                        ivCheck?.setImageResource(R.drawable.comment_ic_selected_d)
                    // Type 0 tells the listener that a header was tapped, so the whole group is
                    // switched.
                    ivCheck?.setOnClickListener(ImageItemClickListener(0, this, ce, helper))
                }
                imageItemType -> {
                    ce as GalleryImage
                    val ivCheck = helper?.getView<ImageView>(R.id.ivCheck)
                    if (ce.selected)
                        ivCheck?.setImageResource(R.drawable.comment_ic_selected_s)
                    else
                        ivCheck?.setImageResource(R.drawable.comment_ic_selected_2)
                    ivCheck?.setOnClickListener(ImageItemClickListener(1, this, ce, helper))
                    DeviceUtils.loadImageUrlGlobal(ce.path.orEmpty(), helper?.getView<ImageView>(R.id.ivContent)!!)
                    // Tapping the image itself, rather than its checkmark, opens the detail page.
                    helper?.itemView?.setOnClickListener(ImageListClickListener(this, ce))
                }
            }
        }
    }

    /**
     * Finds the group whose image positions contain `position`. Unchecking an image clears the
     * header, and checking one sets the header only when every image in that group is selected.
     * Returns the header position, or 0 when no group contains it. For example, in the map {0: [1,
     * 2], 3: [4]}, checking 4 selects header 3 and returns 3.
     */
    private fun toggleGroup(position: Int, checked: Boolean): Int {
        groupIndexMap.forEach { (key, value) ->
            if (value.contains(position)) {
                val groupItem = datas[key] as GalleryTime
                if (!checked && groupItem.selected)
                    groupItem.selected = false
                else if (checked && !groupItem.selected) {
                    val isAllSelected = value.all {
                        val item = datas[it]
                        if (item is GalleryImage)
                            item.selected
                        else
                            true
                    }
                    if (isAllSelected)
                        groupItem.selected = true
                }
                return key
            }
        }
        return 0
    }

    /**
     * Copies the header's new state onto every image in its group.
     */
    private fun setGroupChecked(position: Int, checked: Boolean) {
        try {
            groupIndexMap[position]?.forEach {
                val item = datas[it] as GalleryImage
                item.selected = checked
            }
        } catch (e: KotlinNullPointerException) {
            e.printStackTrace()
        }
    }


    /**
     * Uses the holder's current adapterPosition rather than a bind-time value, and returns early
     * if there is no holder.
     */
    private inner class ImageItemClickListener(private val type: Int, private val adapter: ImageListActivity.ImageListItemContext, private val data: ImageListActivity.GalleryItem, private val helper: BaseViewHolder?) : View.OnClickListener {

        override fun onClick(v: View?) {
            val position = helper?.adapterPosition ?: return
            data.selected = !data.selected
            // setData replaces the item at this position. The later notifyDataSetChanged redraws
            // every row anyway.
            adapter.setData(position, data)
            if (type == 0) {
                setGroupChecked(position, data.selected)
                adapter.notifyDataSetChanged()
            } else {
                val timeIndex = toggleGroup(position, data.selected)
                adapter.setData(timeIndex, datas[timeIndex])
            }
            adapter.notifyDataSetChanged()
            updateCleanButton()
        }
    }

    /**
     * Passes the tapped item's index within the adapter data and the full path list from `files`,
     * in its current newest-first order.
     */
    private inner class ImageListClickListener(private val adapter: ImageListActivity.ImageListItemContext, private val data: ImageListActivity.GalleryImage) : View.OnClickListener {

        override fun onClick(v: View?) {
            startActivityForResult(Intent(this@ImageListActivity, PhotoDetailActivity::class.java).apply {
                putExtra("intent_file_mode", fileMode)
                putExtra("intent_title", this@ImageListActivity.intent.getStringExtra("intent_title"))
                putExtra(Intent.EXTRA_INDEX, adapter.data.indexOf(this@ImageListClickListener.data))
                putStringArrayListExtra(Intent.EXTRA_REFERRER, files.map { it.absolutePath } as ArrayList<String>)
            }, 12)
        }
    }

    //===============================comparator===============================
    private object FileTimeComparator : Comparator<File> {
        /**
         * Orders files newest first. For example, t1 = 200 and t2 = 100 returns -1, so o1 sorts
         * before o2; equal times return 0.
         */
        override fun compare(o1: File, o2: File): Int {
            val t1 = o1.lastModified()
            val t2 = o2.lastModified()
            return if (t1 == t2) 0 else if (t1 > t2) -1 else 1
        }
    }
}
