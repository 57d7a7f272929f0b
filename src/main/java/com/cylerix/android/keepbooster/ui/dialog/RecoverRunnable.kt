package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.functions.Action

internal class RecoverRunnable(
    private val owner: CleanConfirmDialog,
    private val medias: ArrayList<Media>,
    private val infos: ArrayList<MediaSaveInfo>,
    private val failures: ArrayList<MediaSaveInfo>
) : Action {

    override fun run() {
        // Nothing runs if the dialog is detached or its activity is finishing.
        if (owner.context == null || owner.activity == null || owner.activity!!.isFinishing) {
            return
        }

        // Save results go to MediaSaveResultConsumer together with infos.
        rx.Observable.create(MediaSaveCallable2(medias))
            .subscribeOn(rx.schedulers.Schedulers.computation())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                MediaSaveResultConsumer(owner, infos),
                MediaSaveThrowable
            )
    }

}
