/*
 * Shows the photo paths passed by the launching page in a swipeable pager and deletes the one in
 * view. Delete copies the file into the trash first and removes the original only after that copy
 * succeeds. A failed copy therefore leaves the photo in place and the page open. On success the
 * path goes back as the result and the page closes.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.largefile.PhotoBrowsePagerAdapter
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.FileUtils
import uk.co.senab.photoview.HackyViewPager
import java.io.File

/**
 * Pages through the image list's photos (Intent.EXTRA_REFERRER), starting at Intent.EXTRA_INDEX.
 * Delete moves the shown photo to the image-clean trash as ViewImageActivity does, and hands its
 * path back to the list as INTENT_RESULT_IMAGE_PATH.
 */
class PhotoDetailActivity : BaseActivity() {

    private var fileMode = 0
    private var adapter: PhotoBrowsePagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_photo_detail

    override fun initView(savedInstanceState: Bundle?) {
        // The mode defaults to 0 and becomes the first part of the trash file name, ahead of the
        // separator.
        fileMode = intent.getIntExtra("intent_file_mode", 0)
        titleBarView?.setPageTitle(intent.getStringExtra("intent_title"))
        val paths = intent.getStringArrayListExtra(Intent.EXTRA_REFERRER) ?: ArrayList()
        val pager = findViewById<HackyViewPager>(R.id.viewPagerDetail)
        adapter = PhotoBrowsePagerAdapter().apply { setItems(paths) }
        pager?.adapter = adapter
        // Clamps the start index into the list: with 5 paths an index of 9 opens page 4, and an
        // empty list gives the range 0 to 0.
        pager?.currentItem = intent.getIntExtra(Intent.EXTRA_INDEX, 0).coerceIn(0, maxOf(paths.size - 1, 0))
        findViewById<View>(R.id.btnDetailDelete)?.setOnClickListener {
            // When the adapter gives no item for the current page, the click does nothing.
            val path = adapter?.getItem(pager?.currentItem ?: 0) ?: return@setOnClickListener
            val file = File(path)
            if (!FileUtils.copyFile(file, File(PathConstants.trashRootDir + File.separator + fileMode + TrashActivity.SPLITE_HOLDER + TrashScanner.encodePath(file.absolutePath)))) return@setOnClickListener
            FileUtils.deleteFile(path)
            setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_RESULT_IMAGE_PATH", path))
            finish()
        }
    }
}
