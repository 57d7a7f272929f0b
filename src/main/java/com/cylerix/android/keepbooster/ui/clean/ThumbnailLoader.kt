/*
 * The first step of the scan stores the DCIM thumbnail result on the presenter and posts its size
 * on the event bus. It adds a list group only when that size is positive, then emits the result or
 * an empty DCIMThumbnails.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.command.TrashSizeEvent
import com.cylerix.android.keepbooster.data.model.DCIMThumbnails
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.EventBus
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ThumbnailLoader(private val presenter: TrashListPresenter): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        presenter.dcimThumbnails = TrashScanner.getInstance().getDcimThumbnails()
        // A null result posts size 0, so listeners still receive an event.
        EventBus.getInstance().post(TrashSizeEvent(presenter.dcimThumbnails?.totalSize ?: 0L, true))
        // With size 0 no group is added, and putGroup is never reached for this kind.
        if ((presenter.dcimThumbnails?.totalSize ?: 0L) > 0L) {
            presenter.addDcimThumbnailItems()
        }
        emitter.onNext(presenter.dcimThumbnails ?: DCIMThumbnails())
        emitter.onComplete()
    }
}
