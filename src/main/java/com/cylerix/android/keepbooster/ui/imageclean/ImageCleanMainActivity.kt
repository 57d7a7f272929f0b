/*
 * Shows the image-clean scan result as one ImageCleanItemView per category inside vgContainer, and
 * keeps that result alive across recreation and after the page closes. On a fresh start the
 * ScanCache comes from ScanState and the running total from the intent. On recreation the
 * ScanCache comes back from CleanResultHolder, which onSaveInstanceState fills. Results from child
 * pages either remove deleted paths from every row or, for the trash page, put recovered files
 * back into the row of their mode, adjusting totalSize and a stored size label each time. finish
 * copies each row's current data into CleanResultCache unless the background flag is set.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.IntBoxTwo
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.widget.ImageCleanItemView
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.activity_image_clean_main.*
import java.io.File
import java.util.Locale

class ImageCleanMainActivity: BaseActivity() {
    /**
     * Stays 0 until initView loads a result, then becomes 1; it is saved so that a recreated page
     * restores from CleanResultHolder instead of ScanState.
     */
    private var status = 0
    private var cleanResult: ScanCache? = null
    /**
     * Running size total; onActivityResult lowers it by deleted sizes and raises it by recovered
     * sizes before rewriting the stored label.
     */
    private var totalSize: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_image_clean_main
    }

    override fun initListener() {

    }

    override fun initPresenter() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBarView?.setPageLeftBackDrawable(this, R.drawable.ic_common_back)
        setBackgroundColorRes(R.color.primaryDark)
        setTitleBarBackgroundRes(R.color.primaryDark)
        titleBarView?.setPageTitle(R.string.cleanphoto_cleanpage_title_cleanresult)
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("imagecleanmain_status", 0)
            if (status != 0) {
                totalSize = savedInstanceState.getLong("imagecleanmain_totalsize", 0)
                // The ScanCache object is not written into the bundle; it passes through the
                // static CleanResultHolder and is cleared once read.
                cleanResult = CleanResultHolder.result
                refreshItems()
                CleanResultHolder.result = null
                return
            }
        }
        EventStatistics.onEvent("PictureClean_CleanResult_Show")
        // The analytics event and the IntBoxTwo(0) post happen only on a first show, not when
        // restoring.
        EventBus.getInstance().post(IntBoxTwo(0))
        totalSize = intent.getLongExtra("intent_param_total_size_cache", 0)
        cleanResult = ScanState.getScanCache()
        refreshItems()
        // Cleared after reading so the cache is consumed once; a later recreation relies on
        // CleanResultHolder instead.
        ScanState.setScanCache(null)
        status = 1
    }

    private fun refreshItems() {
        // No result means the process was killed in the background and the result went with it:
        // the scan runs again and this page closes.
        if (cleanResult == null) {
            startActivity(Intent(this, ImageCleanScanActivity::class.java))
            finish()
            return
        }
        // Rows are rebuilt from scratch, so a repeated call does not duplicate them.
        vgContainer.removeAllViews()
        if (cleanResult != null) {
            // Modes 0 to 5 map to the six ScanCache lists in this order, and finish relies on the
            // same numbers to write each row back.
            vgContainer.addView(ImageCleanItemView(this, 0, cleanResult!!.cacheFiles, false, false))
            vgContainer.addView(ImageCleanItemView(this, 1, cleanResult!!.residualFiles, false, false))
            vgContainer.addView(ImageCleanItemView(this, 2, cleanResult!!.nameIndex, false, false))
            vgContainer.addView(ImageCleanItemView(this, 3, cleanResult!!.emptyDirs, false, false))
            vgContainer.addView(ImageCleanItemView(this, 4, cleanResult!!.pathIndex, false, false))
            vgContainer.addView(ImageCleanItemView(this, 5, cleanResult!!.tempFiles, false, false))
            // Gallery entries use a separate constructor; finish reads that row back as mode 6
            // through galleryData.
            vgContainer.addView(ImageCleanItemView(this, cleanResult!!.entries, false))
        }
        // When the result holds nothing, the whole list is swapped for viewEmpty.
        if (cleanResult != null && cleanResult!!.isEmpty()) {
            vgContainer?.visibility = View.GONE
            viewEmpty?.visibility = View.VISIBLE
        } else {
            vgContainer?.visibility = View.VISIBLE
            viewEmpty?.visibility = View.GONE
        }
    }

    override fun onRightClick() {
        EventStatistics.onEventWithParam("PictureClean_List_Show ", "Function", "recyclebin")
        // Opens the trash page with request 11; its result carries the recovered paths handled in
        // onActivityResult.
        startActivityForResult(Intent(this, TrashActivity::class.java), 11)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        CleanResultHolder.result = cleanResult
        outState.putLong("imagecleanmain_totalsize", totalSize)
        outState.putInt("imagecleanmain_status", status)
        super.onSaveInstanceState(outState)
    }

    override fun finish() {
        val preferenceHelper = PreferenceHelper.getInstance()
        // With file_cache_is_background set, the cache is cleared instead of being given this
        // result.
        if (preferenceHelper.getBoolean("file_cache_is_background", false)) {
            CleanResultCache.clear()
        } else {
            CleanResultCache.result = cleanResult
        }

        // Copies each row's current data back by mode, so deletions and recoveries made on this
        // page reach CleanResultCache: modes 0, 1, 3 and 5 use filedata, 2 and 4 use sortedData,
        // and 6 uses galleryData. The writes go through ?., so they do nothing while
        // CleanResultCache.result is null. The cast holds because only ImageCleanItemView rows are
        // ever added to vgContainer.
        for (index in 0 until vgContainer.childCount) {
            val itemView = vgContainer.getChildAt(index) as ImageCleanItemView
            when (itemView.mode) {
                0 -> CleanResultCache.result?.cacheFiles = itemView.filedata
                1 -> CleanResultCache.result?.residualFiles = itemView.filedata
                2 -> CleanResultCache.result?.nameIndex = itemView.sortedData
                3 -> CleanResultCache.result?.emptyDirs = itemView.filedata
                4 -> CleanResultCache.result?.pathIndex = itemView.sortedData
                5 -> CleanResultCache.result?.tempFiles = itemView.filedata
                6 -> CleanResultCache.result?.entries = itemView.galleryData
                else -> {
                }
            }
        }
        super.finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests 12, 13 and 14 share one path: the returned paths were deleted, so their
        // reported size comes off totalSize and every row drops them.
        if ((requestCode == 12 || requestCode == 14 || requestCode == 13) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val selectPathList = data.getSerializableExtra("intent_result_image_path") as ArrayList<String>
                if (selectPathList.isNotEmpty()) {
                    val deleteSize = data.getLongExtra("intent_result_image_delete_size", 0L)
                    totalSize -= deleteSize
                    // The label is the value formatted to one decimal with Locale.ENGLISH, so it
                    // always uses a dot, followed by the unit. For example, a value of 12.34 with
                    // unit MB stores 12.3MB, and a zero value removes the key instead.
                    var result = CleanUnitUtil.getStorageSize(totalSize)
                    var size = String.format(Locale.ENGLISH, "%.1f", result.value)
                    if (result.value == 0.0) {
                        PreferenceHelper.getInstance().remove("image_clean_decri_mainactivity")
                    } else {
                        PreferenceHelper.getInstance().setString("image_clean_decri_mainactivity", "$size${result.unit}")
                    }
                    for (index in 0 until vgContainer.childCount) {
                        val itemView = vgContainer.getChildAt(index) as ImageCleanItemView
                        itemView.removeDeletedPaths(selectPathList)
                    }
                }
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                var addSize = 0L
                val pathlist = data.getSerializableExtra("INTENT_RESULT_IMAGE_PATH") as ArrayList<String>
                // Each entry is "<mode>_____<encoded path>"
                for (encodePath in pathlist) {
                    val split = encodePath.split("_____")
                    val mode = split[0].toInt()
                    val filePath = TrashScanner.decodePath(split[1])
                    // Each recovered path's size is summed, and the sum is added to totalSize
                    // after the loop.
                    addSize += TrashScanner.getInstance().pathSize(filePath)
                    var find = false
                    // A recovered file joins the first row with the same mode; if no row has that
                    // mode, a new row holding only this file is appended.
                    for (i in 0 until vgContainer.childCount) {
                        val child = vgContainer.getChildAt(i) as ImageCleanItemView
                        if (child.mode == mode) {
                            find = true
                            child.addRecoveredPath(filePath)
                            break
                        }
                    }
                    if (!find) {
                        val layout = ImageCleanItemView(this, mode, arrayListOf(File(filePath)), false)
                        vgContainer.addView(layout)
                    }
                }
                // The label is refreshed with the same one-decimal format and zero rule as for
                // deletions.
                totalSize += addSize
                val resultSize = CleanUnitUtil.getStorageSize(totalSize)
                val size = String.format(Locale.ENGLISH, "%.1f", resultSize.value)
                if (resultSize.value == 0.0) {
                    PreferenceHelper.getInstance().remove("image_clean_decri_mainactivity")
                } else {
                    PreferenceHelper.getInstance().setString("image_clean_decri_mainactivity", "$size${resultSize.unit}")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun preInit() {
        // The background flag is only reset while the page has not been set up yet
        if (status != 0) {
            return
        }
        val preferenceHelper = PreferenceHelper.getInstance()
        preferenceHelper.setBoolean("file_cache_is_background", false)
    }
}
