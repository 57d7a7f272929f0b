/*
 * Runs showRecommendCard only while the result activity is not finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

class ShowRecommendCardRunnable internal constructor(
    private val activity: InformationProtectionResultActivity
) : Runnable {

    override fun run() {
        if (activity.isActivityInvalid()) {
            return
        }
        activity.showRecommendCard()
    }
}
