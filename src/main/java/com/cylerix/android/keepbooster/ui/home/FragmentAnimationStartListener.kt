/*
 * Animation listener that acts only when an animation starts, calling MainFragment.setFanSpinning
 * with false; end and repeat events are ignored.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.animation.Animation

class FragmentAnimationStartListener(private val fragment: MainFragment) : Animation.AnimationListener {
	override fun onAnimationEnd(animation: Animation) {
	}

	override fun onAnimationRepeat(animation: Animation) {
	}

	override fun onAnimationStart(animation: Animation) {
		MainFragment.setFanSpinning(fragment, false)
	}
}
