package com.cylerix.android.keepbooster.ui.depthclean

import com.android.pelrivik.ad.InnovaAdUtil

internal class DepthCleanAdLoader(private val mActivity: DepthCleanResultActivity) :
        Runnable {

    /**
     * Shows the interstitial for the deep-clean slot and keeps on the activity whether it was shown.
     */
    override fun run() {
        //加载广告
        mActivity.isResultShown = InnovaAdUtil.showInterstitialAd(mActivity, "DeepClean_Clean_Insert")
    }
}
