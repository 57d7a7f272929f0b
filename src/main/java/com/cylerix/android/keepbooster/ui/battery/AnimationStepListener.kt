/*
 * Handles each step of the icon animation for the battery optimizing screen. It puts the app's
 * icon, faded to 20%, into the target image. It then records whether this step belongs to the last
 * app and asks the activity whether it can move on.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AnimationCallback

class AnimationStepListener(
    val parent: ProgressTickConsumer,
    val drawable: Drawable
) : AnimationCallback {
    override fun onAnimationStart(animation: Animation) {

    }
    override fun onAnimationStep(animation: Animation, index: Int) {
        parent.activity
            .findViewById<AppCompatImageView?>(R.id.iv_del_pic)
            ?.setImageDrawable(drawable)
        parent.activity
            .findViewById<AppCompatImageView?>(R.id.iv_del_pic)
            ?.setAlpha(0.2f)
        // This is true only when the step index is targetCount - 1, the last app's position. For
        // example, with 3 apps only index 2 sets it.
        parent.activity.animFinished = index == parent.targetCount - 1
        parent.activity.finishIfDone()
    }
}
