/*
 * Handles the button actions and the closing of the subscription restore dialog shown by
 * MainActivity. Most action codes open subscription management or the VIP page. Code 6 verifies a
 * purchase receipt while a loading indicator is shown, then refreshes the user level and shows
 * either the subscription dialog with state 7 or a toast.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.RestoreSubscriptionDialog
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.util.BooleanCallback
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * 订阅弹窗监听器
 */
class BottomDialogListener(private val activity: MainActivity) : RestoreSubscriptionDialog.RestoreSubscriptionDialogListener {
    override fun onAction(action: Int, password: String?, productId: String?, purchaseToken: String?) {
        when (action) {
            // Codes 0, 2, 3 and 4 share one outcome; any code not listed in this when, such as 1,
            // does nothing.
            0, 2, 3, 4 -> activity.openSubscriptionManagement()
            5 -> VipActivity.launch(activity, 2, "Others")
            6 -> {
                try {
                    activity.showLoading()
                    UserDataSync.verifyReceipt(password, productId, purchaseToken, object : BooleanCallback {
                        override fun onResult(result: Boolean?) {
                            // Loading is dismissed first on every result, and the user level is
                            // synced whether or not verification succeeded.
                            activity.dismissLoading()
                            UserDataSync.syncUserLevel(true)
                            if (result == true) {
                                activity.showSubscriptionDialog(activity, false, 7, null, null, null, null)
                                PreferenceHelper.getInstance().putBoolean("subscription_restored", false)
                            } else {
                                ToastUtils.showShortToast(R.string.base_vip_toast_2)
                            }
                        }
                    }, activity, null, null)
                } catch (e: Exception) {
                    // If verifyReceipt throws, the loading indicator shown above is dismissed here
                    // so it does not stay on screen.
                    e.printStackTrace()
                    activity.dismissLoading()
                }
            }
        }
    }

    override fun onClose() {
        val dialogState = activity.subscriptionDialog?.status
        // Only acts when the dialog status is 8 and the main fragment exists.
        if (dialogState != null && dialogState.toInt() == 8 && activity.mainFragment != null) {
            PreferenceHelper.getInstance().getBooleanWithDefault("show_vip_exclusive_guide_dialog", false)
        }
    }
}
