/*
 * Leaves the trash list only when no ad is showing: it opens the result screen, shows an
 * interstitial unless the presenter reports ads disabled (a null presenter still shows one), then
 * finishes. While an ad is showing it does nothing.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.android.pelrivik.ad.InnovaAdUtil

internal class FinishTrashListTask(private val activity: TrashListActivity) : Runnable {
    override fun run() {
        if (!TrashListActivity.isAdShowing(activity)) {
            TrashListActivity.startResultActivity(activity)
            val presenter = activity.presenter
            if (presenter == null || !presenter.isAdDisabled()) {
                InnovaAdUtil.showInterstitialAd(activity, activity.presenter?.getAdPosition())
            }
            activity.finish()
        }
    }
}
