package com.cylerix.android.keepbooster.ui.home

class DeepScanAction(private val homeFragment: MoreFragment) : ActionCallback {
    override fun onAction() {
        // Only reports the source; no screen is opened here.
        homeFragment.reportSource()
    }
}
