/*
 * Runs when an earlier step completes. Unless the owning dialog has lost its context or activity,
 * it starts a MediaFileDeleter over medias on the computation scheduler. The result goes to
 * ScanResultHandler on the main thread, and any error goes to ErrorLogConsumer.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.functions.Action

internal class RecoverRunnable(
    private val owner: CleanConfirmDialog,
    private val medias: ArrayList<MediaSaveInfo>,
    private val infos: ArrayList<MediaSaveInfo>,
    private val failures: ArrayList<Media>
) : Action {

    override fun run() {
        // Returning here avoids starting work whose result would be shown by a dialog that is
        // detached or whose activity is finishing.
        if (owner.context == null || owner.activity == null || owner.activity!!.isFinishing) {
            return
        }

        // Once the saved files are deleted, ScanResultHandler shows infos, the failed items.
        io.reactivex.Observable.create(MediaFileDeleter<String>(medias))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ScanResultHandler(owner, infos),
                ErrorLogConsumer
            )
    }

}
