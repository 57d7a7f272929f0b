/*
 * When the improve stream succeeds, shows the insert ad in the foreground and opens the result
 * page from the ad's callback.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import io.reactivex.functions.Consumer

internal class ImproveCompleteConsumer<T>(internal val activity: PhotoImproveActivity) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val seconds = ((System.nanoTime() - activity.startTime) / 1000 / 1000 / 1000)
        activity.showInsertAdForeground { activity.openResult() }
    }
}
