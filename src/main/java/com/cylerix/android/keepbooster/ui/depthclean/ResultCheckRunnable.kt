/*
 * Asks the result activity to report the recommend view as shown, and skips this when the activity
 * has already stopped.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class ResultCheckRunnable : Runnable {
    private var mActivity: DepthCleanResultActivity? = null

    constructor(activity: DepthCleanResultActivity) {
        mActivity = activity
    }

    override fun run() {
        if (mActivity?.isStopped() == true) {
            return
        }
        mActivity?.reportRecommendShow()
    }
}
