/*
 * Rx callback that shows an interstitial ad tagged for restore/delete clicks and closes the media
 * view activity, unless it is already finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import com.android.pelrivik.ad.InnovaAdUtil

internal class RestoreDeleteListener(private val activity: AppSpecialMediaViewActivity) : rx.functions.Action1<String> {
    override fun call(it: String) {
        if (activity.isFinishingOrDestroyed) {
            return
        }
        InnovaAdUtil.instance.showInterstitialAd(activity, "Trash_Restore_Delete_Click")
        activity.finish()
    }
}
