/*
 * Forwards the paths that the image delete-progress dialog reports as deleted to
 * DepthCleanPhotosActivity.refreshDeleteImages; the cancel, freed-size and completion callbacks do
 * nothing.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog

/**
 * 图片删除进度回调
 */
class DeleteProgressListener internal constructor(private val activity: DepthCleanPhotosActivity) : ImageCleanDeleteProgressDialog.StatusCallback {
    override fun onDeleted(pathes: ArrayList<String>) {
        activity.refreshDeleteImages(pathes)
    }

    override fun onCancelled() {
    }

    override fun onSizeFreed(size: Long) {
    }

    override fun onCompleted() {
    }
}
