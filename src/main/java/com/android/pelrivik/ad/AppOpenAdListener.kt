package com.android.pelrivik.ad

import com.jalvator.ads.optAdApi.bean.OptStatus

internal class AppOpenAdListener internal constructor() : com.jalvator.ads.optAdApi.d.b {
    /**
     * The load result is only formatted into an unused string; no state changes and nothing is
     * reported.
     */
    override fun b(
        status: OptStatus?,
        adInfo: com.jalvator.ads.optAdApi.bean.b?,
        error: com.jalvator.ads.optAdApi.bean.a?
    ) {
        "innovaad-clean-OptAppOpen002-onAdLoadEnd,p0:${status},error:${error?.b()}"
        status?.ordinal
    }

    /**
     * Intentionally empty; this listener acts on none of these callbacks.
     */
    override fun c() {

    }

    override fun d(adInfo: com.jalvator.ads.optAdApi.bean.b?) {
    }
}
