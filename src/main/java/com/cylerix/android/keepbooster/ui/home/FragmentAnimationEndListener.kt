/*
 * Reacts only to the end of an animation. If the MainFragment's activity still exists and is not
 * finishing, it clears the fan animation and then starts the fan load animation 50 ms later on the
 * main thread.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.animation.Animation
import com.pelrivik.android.base.BaseApp

class FragmentAnimationEndListener(private val fragment: MainFragment) : Animation.AnimationListener {
	override fun onAnimationRepeat(animation: Animation) {
	}

	override fun onAnimationStart(animation: Animation) {
	}

	override fun onAnimationEnd(animation: Animation) {
		val activity = fragment.activity
		if (activity != null && !activity.isFinishing) {
			MainFragment.clearFanAnimation(fragment, null)
			BaseApp.postDelayedOnMain({ MainFragment.startFanLoadAnimation(fragment) }, 50L)
		}
	}
}
