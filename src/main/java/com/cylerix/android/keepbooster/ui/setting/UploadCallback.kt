package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.command.FeedbackCommand
import com.cylerix.android.keepbooster.util.CloudUploadManager
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.showToastSafe

/**
 * Collects upload results for feedback submission. Each successful upload appends its URL to the
 * activity's log paths. Once that count equals the number of chosen files, it posts a sticky
 * FeedbackCommand. With 3 files, the event is posted on the third success. Start and progress
 * callbacks do nothing.
 */
class UploadCallback constructor(
    private val activity: FeedbackActivity
    ) : CloudUploadManager.UploadCallback {
    override fun onUploadStart(uploadId: String) {
        return
    }

    override fun onUploadSuccess(uploadId: String, showUrl: String) {
        activity.getLogPaths().add(showUrl)
        // Equality alone triggers the event, so a duplicate success after that point pushes the
        // count past the file count and posts nothing further.
        if (activity.getLogPaths().size == activity.getChooseFiles()!!.size) {
            EventBus.getInstance().postSticky(FeedbackCommand())
        }
    }

    /**
     * A failure resets the commit state and shows the message.
     */
    override fun onUploadError(uploadId: String, msg: String) {
        activity.resetCommit()
        msg.showToastSafe()
    }

    override fun onUploadProgress(uploadId: String, currentSize: Long, totalSize: Long) {
        return
    }
}
