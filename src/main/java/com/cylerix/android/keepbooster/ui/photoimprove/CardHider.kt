/*
 * Runs after the ad callback and picks the card's mode from the first entry in its recommend map
 * whose value is true. A mode of -1 keeps the card hidden and stores a preference flag. Any other
 * mode shows the card and posts its fade-in 500 ms later.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.view.View
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.activity_photo_improve_result.*

internal class CardHider(private val activity: PhotoImproveResultActivity) : Runnable {
    override fun run() {
        if (activity.isPageStopped()) return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.view_card?.visibility = View.GONE
        activity.layout_ad?.visibility = View.GONE
        // The first recommended entry becomes the card's mode
        activity.view_card?.recommendlistMap?.entries?.iterator()?.let { iterator ->
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value) {
                    activity.view_card?.mode = entry.key
                    break
                }
            }
        }
        // When the mode is still -1, the card and the ad stay gone and only the flag is written.
        if (activity.view_card?.mode == -1) {
            PreferenceHelper.getInstance().putBoolean("none_recommend_v1", true)
        } else {
            activity.layout_ad?.visibility = View.GONE
            activity.view_card?.visibility = View.VISIBLE
            BaseApp.postDelayedOnMain(CardAnimationStarter(activity),
                500L
            )
        }
    }
}
