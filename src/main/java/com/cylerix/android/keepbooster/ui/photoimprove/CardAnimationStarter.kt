/*
 * Fades the result page's card in from transparent to opaque over 500 ms. The animator is stored
 * on the activity so that its lifecycle methods can pause, resume or release it.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.animation.ObjectAnimator
import kotlinx.android.synthetic.main.activity_photo_improve_result.*

internal class CardAnimationStarter(private val activity: PhotoImproveResultActivity) : Runnable {
    override fun run() {
        try {
            if (activity.isPageStopped()) return
            activity.cardAnimator = ObjectAnimator.ofFloat(activity.view_card, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
