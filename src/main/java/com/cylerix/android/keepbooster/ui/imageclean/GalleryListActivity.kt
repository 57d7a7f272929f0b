/*
 * Lists the scanned image groups handed over through ScanState. The user can open one group in
 * ImageListActivity, and the list then trims or drops that group according to the paths the child
 * page returns as selected. initView copies the cached entries into groups and clears the shared
 * cache. A row click stores its index in position and publishes the group's file paths through
 * ScanState before starting the child with request 10. onActivityResult then edits
 * groups[position], and every returned path is kept in deletedPaths, which onBackPressed hands
 * back to the caller.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.util.TrashScanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import kotlinx.android.synthetic.main.activity_gallery_list.*
import java.io.File

class GalleryListActivity : BaseActivity() {

    /**
     * Backing list shared with the adapter; it is edited in place and the adapter is notified row
     * by row, so rows and entries stay aligned by index.
     */
    private val groups = ArrayList<ScanItem?>()
    /**
     * Collects the selected paths from every visit to the child page; addAll appends, so a path
     * returned twice is stored twice.
     */
    private val deletedPaths = ArrayList<String>()
    /**
     * Index of the last clicked row; onActivityResult edits or removes the group at this index.
     */
    private var position = 0
    private var adapter: GalleryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_gallery_list
    }

    fun onPrepare() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        setSubTitleRes(R.string.cleanphoto_cleanpage_picture)
        val layout = LinearLayoutManager(this)
        adapter = GalleryAdapter(groups)
        rvGallery.layoutManager = layout
        rvGallery.adapter = adapter
        val cache = ScanState.getScanCache()
        if (cache != null) {
            val entries = cache.entries
            if (entries != null) {
                groups.addAll(entries)
            }
        }
        // Clearing the shared cache after copying it means the same cache is not read a second
        // time.
        ScanState.setScanCache(null)
        adapter?.setOnItemClickListener { adapter, view, p ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            position = p
            val intent = Intent(this@GalleryListActivity, ImageListActivity::class.java)
            val pathList = ArrayList<String>()
            // Paths are published only for a non-negative index into a non-empty list.
            if (groups.isNotEmpty() && p >= 0) {
                val group = groups[p]
                val files = group?.files
                if (files != null) {
                    for (item in files) {
                        pathList.add(item.absolutePath)
                    }
                }
                ScanState.setPathList(pathList)
            }
            startActivityForResult(intent, 10)
        }
        updateEmptyView()
    }

    override fun initPresenter() {
    }

    override fun initListener() {
    }

    /**
     * This only hides the list; nothing here makes it visible again once groups is empty.
     */
    private fun updateEmptyView() {
        if (groups.isEmpty()) {
            rvGallery?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (groups.size > 0) {
                    // The child returns the paths the user selected under this key, read as an
                    // ArrayList of strings.
                    val selectPathList = data.getSerializableExtra("intent_result_image_path") as ArrayList<String>
                    if (selectPathList.size > 0) {
                        deletedPaths.addAll(selectPathList)
                    }
                    val group = if (groups.size > position) {
                        groups[position]
                    } else {
                        null
                    }
                    // The row is dropped when the number of returned paths equals the group's file
                    // count, or when the group has no files. For example, 5 files and 5 paths
                    // removes the row, while 5 files and 2 paths keeps it with 3.
                    if ((group != null && group.files?.size == selectPathList.size)
                            || (group != null && group.files?.size == 0)) {
                        if (groups.size == 0) {
                            adapter?.setNewData(null)
                        } else {
                            groups.removeAt(position)
                            adapter?.notifyItemRemoved(position)
                        }
                    } else {
                        // Looping over a copy lets matching files be removed from group.files
                        // without changing the list being iterated.
                        val pathListGroup = arrayListOf<File>()
                        if (group != null) {
                            group.files?.let {
                                pathListGroup.addAll(it)
                            }
                        }
                        for (item in pathListGroup) {
                            if (selectPathList.contains(item.absolutePath)) {
                                group?.files?.remove(item)
                            }
                        }
                        // Size and summary are recomputed from the remaining files, so the row
                        // shows the reduced total.
                        val size = TrashScanner.getInstance().getFilesSize(group?.files)
                        group?.summary = CleanUnitUtil.formatSize(size)
                        val fileSize = group?.files?.size ?: 0
                        if (fileSize > 0 && group != null) {
                            group.packageName = group.files?.get(0)?.absolutePath
                        }
                        // After sorting with LastModifiedComparator, the first file becomes
                        // packageName, which the adapter loads as the row thumbnail.
                        if (group?.files?.size != 0) {
                            group?.files?.sortWith(LastModifiedComparator)
                            val files = group?.files
                            if (files != null && files.size > 0 && group != null) {
                                group.packageName = files[0]?.absolutePath ?: null
                            }
                        }
                        adapter?.notifyItemChanged(position)
                    }
                    updateEmptyView()
                }
            }
        }
    }

    /**
     * Returns every collected path to the caller; the delete size is always reported as 0 here.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("intent_result_image_path", deletedPaths)
        intent.putExtra("intent_result_image_delete_size", 0L)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Each row shows the label, the file count inside the day-group string and the summary;
     * packageName holds a file path loaded into imgLogo, and an empty string is used when it is
     * null.
     */
    private inner class GalleryAdapter(data: MutableList<ScanItem?>) : BaseQuickAdapter<ScanItem, BaseViewHolder>(R.layout.item_gallery, data) {

        override fun convert(helper: BaseViewHolder?, item: ScanItem?) {
            helper?.setText(R.id.tv_title, item?.label)
            helper?.setText(R.id.tvInfo, getString(R.string.image_group_in_one_day, item?.files?.size))
            helper?.setText(R.id.tvSize, item?.summary)
            DeviceUtils.loadImageUrlGlobal(item?.packageName.orEmpty(), helper?.getView<ImageView>(R.id.imgLogo)!!)
        }
    }
}
