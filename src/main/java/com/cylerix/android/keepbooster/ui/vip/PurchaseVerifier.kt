/*
 * Handles the purchase found by GooglePayUtil when restoring a subscription. After a 500 ms delay
 * on the view, a purchase goes to UserDataSync.recoverUserRights. Its integer result chooses which
 * restore dialog the view shows. No purchase leads straight to dialog code 12. The user level sync
 * starts before the UI step, and the UI step is posted through AdThreadUtil.
 */
package com.cylerix.android.keepbooster.ui.vip

import com.android.billingclient.api.Purchase
import com.cylerix.android.keepbooster.util.GooglePayUtil
import com.cylerix.android.keepbooster.util.IntegerCallback
import com.cylerix.android.keepbooster.util.UserDataSync
import com.jalvator.ads.core.AdThreadUtil

internal class PurchaseVerifier(
    private val view: BaseVipView
) : GooglePayUtil.PurchaseCallback {
    override fun onResult(purchase: Purchase?) {
        // The 500 ms delay runs on the view's handler, so both branches start on the view's
        // thread.
        view.postDelayed({
            if (purchase != null) {
                UserDataSync.recoverUserRights(purchase, object : IntegerCallback {
                    override fun onValue(result: Int?) {
                        UserDataSync.syncUserLevel(true)
                        AdThreadUtil.post(Runnable {
                            view.dismissLoading()
                            // Results 0 and null purchase share code 12. A null or unlisted result
                            // dismisses the loading state but shows no dialog.
                            when (result) {
                                0 -> {
                                    view.showRestoreSubscriptionDialog(12)
                                }
                                1 -> {
                                    // Code 6 also carries package name, first SKU and token, so
                                    // the purchase must list at least one SKU.
                                    view.showRestoreSubscriptionDialog(
                                        6,
                                        purchase.getPackageName(),
                                        purchase.getSkus().get(0),
                                        purchase.getPurchaseToken()
                                    )
                                }
                                2 -> {
                                    view.showRestoreSubscriptionDialog(7)
                                }
                            }
                        })
                    }
                })
            } else {
                view.dismissLoading()
                view.showRestoreSubscriptionDialog(12)
            }
        }, 500)
    }
}
