package com.cylerix.android.keepbooster.ui.depthclean

/**
 * Cleans the activity's trash list off the main thread, then emits a single true and completes.
 */
internal class CleanOperationSource(private val activity: DepthCleanAnimationActivity) : io.reactivex.ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Boolean>) {
        // If processTrashList throws, the error goes to onError and true is never emitted.
        activity.processTrashList()
        emitter.onNext(true)
        emitter.onComplete()
    }
}
