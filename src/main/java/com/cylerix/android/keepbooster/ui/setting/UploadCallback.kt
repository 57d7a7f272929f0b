package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.command.UploadCompleteCommand
import com.cylerix.android.keepbooster.util.UploadManager
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.showToastSafe

class UploadCallback constructor(
    private val activity: FeedbackActivity
    ) : UploadManager.UploadCallback {
    override fun onStart(uploadId: String) {
        return
    }

    /**
     * Each success adds one URL. The completion event fires once the URL count equals the chosen
     * file count, for example on the third success for three files.
     */
    override fun onSuccessful(uploadId: String, showUrl: String) {
        UploadManager.getInstance().setUploadCallback(null)
        FeedbackActivity.getLogPaths(activity).add(showUrl)
        if (FeedbackActivity.getLogPaths(activity).size == FeedbackActivity.getChooseFiles(activity)!!.size) {
            EventBus.getInstance().postSticky(UploadCompleteCommand())
        }
    }

    /**
     * A failure resets the commit state, shows the message and unregisters this callback.
     */
    override fun onFailure(uploadId: String, msg: String) {
        FeedbackActivity.resetCommit(activity)
        msg.showToastSafe()
        UploadManager.getInstance().setUploadCallback(null)
    }

    override fun onProgress(uploadId: String, currentSize: Long, totalSize: Long) {
        return
    }
}
