/*
 * Ignores its integer input and clears the shared result paths. It then compresses and saves each
 * adapter item in turn. After each item it posts a RefreshRunnable to the progress layout, so
 * progress is redrawn on the main thread, and it returns true at the end.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Function
import java.io.IOException

internal class ImproveMapper<T, R>(internal val activity: PhotoImproveActivity) : Function<Int, Boolean> {
    @Throws(IOException::class)
    override fun apply(t: Int): Boolean {
        PhotoImproveActivity.resultPaths.clear()
        val iterator = activity.adapter?.items?.iterator()
        iterator?.let {
            while (iterator.hasNext()) {
                activity.compressAndSave(it.next())
                activity.findViewById<ConstraintLayout>(com.cylerix.android.keepbooster.R.id.layoutIng).post(RefreshRunnable(this))
            }
        }
        return true
    }
}
