/*
 * Callback that forwards a successful string result, possibly null, to SplashActivity.onEventSnid
 * and ignores failures.
 */
package com.cylerix.android.keepbooster.ui

import com.cylerix.android.keepbooster.util.StringResultCallback
import com.pelrivik.android.base.utils.CoroutineScopes

class SplashSnidListener(private val activity: SplashActivity) : StringResultCallback {
    override fun onSuccess(it: String?) {
        activity.onEventSnid(it)
    }

    override fun onFailure() {
    }
}
