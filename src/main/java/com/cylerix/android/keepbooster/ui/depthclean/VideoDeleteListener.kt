package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog

class VideoDeleteListener(private val activity: DepthCleanVideoOrVoiceActivity) :
        ImageCleanDeleteProgressDialog.StatusCallback {

    override fun onSizeFreed(total: Long) {
        activity.updateFreedSize(total)
    }

    /**
     * Paths are mapped back to media objects before removal. A path with no match removes null,
     * which leaves the list unchanged.
     */
    override fun onDeleted(paths: ArrayList<String>) {
        val maps = HashMap<String, Media>()
        activity.getMediaList()?.forEach {
            val path = it.path
            maps[path] = it
        }
        paths.forEach {
            activity.getMediaList()?.remove(maps[it])
        }
        activity.onMediaDeleted(paths.size)
    }

    /**
     * Reports the activity's totals at completion time.
     */
    override fun onCompleted() {
        activity.showCleanResult(activity.getTotalCount(), activity.getTotalSize())
    }

    override fun onCancelled() {
    }
}
