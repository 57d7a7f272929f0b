package com.android.pelrivik.ad

import com.jalvator.ads.core.listener.AdError2
import com.jalvator.ads.optAdApi.bean.AdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.AdListener2

/**
 * Implements the SDK's load listener for app-open ads. Its three callbacks post no events and
 * change no state, so load results, including errors, have no effect through this class.
 */
internal class AppOpenAdListener internal constructor() : AdListener2 {
    override fun onLoadResult(
        status: OptStatus?,
        adInfo: AdInfo?,
        error: AdError2?
    ) {
        "innovaad-clean-OptAppOpen002-onAdLoadEnd,p0:${status},error:${error?.errorMessage}"
        status?.ordinal
    }

    override fun onComplete() {

    }

    override fun onAdLoaded(adInfo: AdInfo?) {
    }
}
