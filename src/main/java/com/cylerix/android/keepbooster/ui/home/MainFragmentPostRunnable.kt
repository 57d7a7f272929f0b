/*
 * Task posted by MainFragmentAnimationListener that starts the fan decelerating if its decelerate
 * flag is set, else rotating.
 */
package com.cylerix.android.keepbooster.ui.home

internal class MainFragmentPostRunnable(
    private val listener: MainFragmentAnimationListener
) : Runnable {

    override fun run() {
        if (listener.decelerate) {
            MainFragment.startFanDecelerate(listener.fragment)
        } else {
            MainFragment.startFanRotation(listener.fragment)
        }
    }
}
