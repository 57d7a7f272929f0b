/*
 * Tracks a delete run from the progress dialog. Freed sizes are added to the activity's totalSize,
 * and deleted paths are removed from mediaList and counted in itemCount. On completion the
 * activity is updated with both totals, and a cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog

class VideoDeleteListener(private val activity: DepthCleanVideoOrVoiceActivity) :
        ImageCleanDeleteProgressDialog.StatusCallback {

    override fun onSizeFreed(total: Long) {
        activity.totalSize += total
    }

    override fun onDeleted(paths: ArrayList<String>) {
        // Indexing media by path lets each deleted path be removed with one lookup; if two media
        // share a path, only the last one is kept in the map.
        val maps = HashMap<String, Media>()
        activity.mediaList?.forEach {
            val path = it.path
            maps[path] = it
        }
        paths.forEach {
            activity.mediaList?.remove(maps[it])
        }
        activity.itemCount += paths.size
    }

    override fun onCompleted() {
        activity.updateData(activity.totalSize, activity.itemCount)
    }

    override fun onCancelled() {
    }
}
