/*
 * Handles the delete confirmation on the video screen. Cancel does nothing. Confirm stops playback
 * and runs the delete on a computation thread, then delivers the path to DeleteResultConsumer on
 * the main thread and any error to LargeFileErrorConsumer.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.widget.VideoView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog

class VideoDeleteDialogListener(private val activity: LargeFileVideoViewActivity) :
    ConfirmDialog.ConfirmDialogListener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        activity.findViewById<VideoView>(R.id.videoView)?.stopPlayback()
        rx.Observable.create(DeleteVideoOnSubscribe<String>(activity)).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            DeleteResultConsumer<String>(activity),
            LargeFileErrorConsumer
        )
    }
}
