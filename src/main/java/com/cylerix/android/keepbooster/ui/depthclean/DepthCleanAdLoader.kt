package com.cylerix.android.keepbooster.ui.depthclean

import com.android.pelrivik.ad.InnovaAdUtil

internal class DepthCleanAdLoader(private val mActivity: DepthCleanResultActivity) :
        Runnable {

    /**
     * Shows the interstitial for the deep-clean slot and keeps the returned view on the activity.
     */
    override fun run() {
        //加载广告
        mActivity.adNativeView = InnovaAdUtil.showInterstitialAd(mActivity, "DeepClean_Clean_Insert")
    }
}
