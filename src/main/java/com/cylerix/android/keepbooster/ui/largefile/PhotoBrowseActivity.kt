/*
 * Full-screen pager for browsing photo paths, with share and delete actions and a title showing
 * each photo's last-modified time. The Intent carries only the start position, so callers pass the
 * paths through the companion's static photoPaths before starting the activity. initData then
 * builds a PhotoBrowsePagerAdapter from those paths. The delete paths edit the adapter's list and
 * reposition viewPagerPhoto, and each page change refreshes the title through updateDateLabel.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.motion.widget.shareFile
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.TimeUtils
import com.cylerix.android.keepbooster.command.DeleteFileCommand
import kotlinx.android.synthetic.main.activity_photo_browse.*
import java.io.File

class PhotoBrowseActivity : BaseActivity() {

    var adapter: PhotoBrowsePagerAdapter? = null
        private set

    // Toggles the title bar and the bottom bar between visible and invisible
    private val barVisibilityListener = object : PhotoBrowsePagerAdapter.AdapterDestroyListener {
        override fun onDestroy() {
            if (titleBar?.visibility == View.VISIBLE) {
                titleBar?.visibility = View.INVISIBLE
                layoutBottomBar?.visibility = View.INVISIBLE
            } else {
                titleBar?.visibility = View.VISIBLE
                layoutBottomBar?.visibility = View.VISIBLE
            }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_browse
    }

    fun onViewBound() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
        // Defaults to 0 when no extra is given; -1 skips setting the pager position here.
        val currentPosition = intent.getIntExtra("currentPosition", 0)
        adapter = PhotoBrowsePagerAdapter()
        adapter?.setItems(photoPaths)
        adapter?.setCallback(barVisibilityListener)
        viewPagerPhoto?.adapter = adapter
        if (currentPosition != -1) {
            viewPagerPhoto?.currentItem = currentPosition
        }
        if (adapter?.count == 1 || currentPosition == 0) {
            viewPagerPhoto?.currentItem = 0
        }
        updateDateLabel()
    }

    override fun initListener() {
        btnShare?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                // Shares the file at the current page; the double-click guard keeps one tap from
                // sharing twice.
                shareFile(this, adapter?.getItem(viewPagerPhoto.currentItem), 1)
            }
        }
        btnDel?.setOnClickListener(PhotoActionClickListener(1, this))
        viewPagerPhoto?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateDateLabel()
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        val label = getString(R.string.Home_WhatsAppArrangement_Picture)
        titleBarView?.setPageTitle(label)
    }

    companion object {
        /**
         * Held in the companion, outside any activity instance, so it keeps the last list passed
         * in until it is replaced; setPhotoPaths must run before initData reads it.
         */
        private var photoPaths: List<String> = ArrayList()

        fun setPhotoPaths(paths: List<String>) {
            photoPaths = paths
        }

        /**
         * Opens the browser on the given paths at the tapped position.
         */
        fun openPhotoBrowseActivity(context: Context, currentPosition: Int, paths: List<String>) {
            setPhotoPaths(paths)
            context.startActivity(Intent(context, PhotoBrowseActivity::class.java).putExtra("currentPosition", currentPosition))
        }

        /**
         * Removes the current photo from the browser without touching the file on disk here. It
         * records the path through TrashWhiteListInfoDaoHelper.addFile with 8, shows a toast,
         * posts DeleteFileCommand and drops the entry from the adapter.
         */
        fun deleteCurrentPhoto(activity: PhotoBrowseActivity) {
            var currentItem = activity.viewPagerPhoto.currentItem
            val path = activity.adapter?.getItem(currentItem)
            // An empty path or an empty adapter leaves nothing to remove, so the activity just
            // closes.
            if (TextUtils.isEmpty(path) || (activity.adapter != null && activity.adapter?.count == 0)) {
                activity.finish()
                return
            }
            TrashWhiteListInfoDaoHelper.getInstance().addFile(path, 8)
            ToastUtils.showLongToast(R.string.Smartcleaner_MsgReview_FilesDeleted)
            EventBus.getInstance().post(DeleteFileCommand(path))
            val adapter = activity.adapter
            if (adapter != null) {
                var list = adapter.getList()
                list.removeAt(currentItem)
                adapter.setItems(list)
                val count = list.size
                if (count == 0) {
                    activity.finish()
                } else {
                    // Deleting the last item leaves currentItem one past the end, so the pager
                    // steps back to the new last page; otherwise the same index now shows the
                    // following photo.
                    if (currentItem >= count) {
                        activity.viewPagerPhoto?.currentItem = adapter.count - 1
                    } else {
                        activity.viewPagerPhoto?.currentItem = currentItem
                    }
                }
            }
        }

        fun onPageSelectedUpdate(activity: PhotoBrowseActivity) {
            activity.updateDateLabel()
        }
    }

    private fun updateDateLabel() {
        adapter?.let {
            val photoPaths = it.getList()
            // The bound check skips the update when the index lies past the end of the list, for
            // example right after a removal.
            if (photoPaths.size > viewPagerPhoto.currentItem) {
                val currentPath = photoPaths[viewPagerPhoto.currentItem]
                // File.lastModified returns 0 for a missing file, so such a path shows the
                // formatted zero time.
                val lastModifiedDate = TimeUtils.formatTime(File(currentPath).lastModified())
                titleBarView?.setPageTitle(lastModifiedDate)
            }
        }
    }

}
