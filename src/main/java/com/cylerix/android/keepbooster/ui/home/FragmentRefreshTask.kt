/*
 * Runnable that runs MainFragment's size animation for the given fragment.
 */
package com.cylerix.android.keepbooster.ui.home

class FragmentRefreshTask(private val fragment: MainFragment) : Runnable {

    override fun run() {
        MainFragment.showSizeAnimation(fragment)
    }
}
