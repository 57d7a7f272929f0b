/*
 * Runs the clean activity's junk deletion on the subscribing thread, then emits true and completes
 * so observers know it finished.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ShowAnimationOnSubscribe(private val activity: TrashCleanAnimationActivity): ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        activity.cleanJunkFiles()
        emitter.onNext(true)
        emitter.onComplete()
    }

}
