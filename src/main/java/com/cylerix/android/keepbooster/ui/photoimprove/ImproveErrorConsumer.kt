/*
 * Handles an error from the improve stream only by dismissing the activity's loading indicator.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import io.reactivex.functions.Consumer

internal class ImproveErrorConsumer<T>(private val activity: PhotoImproveActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.dismissLoading()
    }
}
