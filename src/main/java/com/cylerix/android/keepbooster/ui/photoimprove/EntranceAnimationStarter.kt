/*
 * Builds alpha, scale and slide animators for the result page's icon, size text, count text and
 * list. It plays them together for 500 ms as one set, which is kept on the activity.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.android.synthetic.main.activity_photo_improve_result.*

internal class EntranceAnimationStarter(private val activity: PhotoImproveResultActivity) : Runnable {
    override fun run() {
        if (activity.isPageStopped()) return
        try {
            val list = ArrayList<ObjectAnimator>()
            list.addAll(activity.createEntranceAnimators(activity.clean_icon))
            list.addAll(activity.createEntranceAnimators(activity.trash_size))
            list.addAll(activity.createEntranceAnimators(activity.trash_count))
            list.addAll(activity.createEntranceAnimators(activity.llList))
            // Starts as an empty array so that, if the copy fails, playTogether still gets an
            // array and simply animates nothing.
            var animators: Array<Animator?> = arrayOfNulls(0)
            try {
                animators = arrayOfNulls(list.size)
                list.toArray(animators)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The set's 500 ms duration is applied to every child animator, overriding each one's
            // own duration.
            activity.animatorSet = AnimatorSet().apply {
                playTogether(*animators)
                duration = 500
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
