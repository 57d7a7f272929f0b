/*
 * Callback that reports either a loaded SubscriptionAllItemModel or a failed subscription load.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemModel

interface SubscriptionListener {
    fun onSubscriptionLoaded(sub: SubscriptionAllItemModel)
    fun onSubscriptionFailed()
}
