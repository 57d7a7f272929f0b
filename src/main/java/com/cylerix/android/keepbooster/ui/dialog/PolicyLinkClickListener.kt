/*
 * Opens the in-app browser on the privacy policy page or the terms of service page, chosen by
 * type, and takes the page title from the dialog's string resources.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity

/**
 * 点中事件
 */
class PolicyLinkClickListener(
    val type: Int,
    private val dialog: PrivacyPolicyDialog
) : View.OnClickListener {
    companion object {
        private const val LP = 0
        private const val LT = 1
    }

    /**
     * Type 0 opens the policy and type 1 opens the terms. The constants are private, so callers
     * pass the raw numbers. Any other value throws NullPointerException, and the dialog must be
     * attached to a context when clicked.
     */
    override fun onClick(v: View?) {
        when (type) {
            LP -> {
                // 跳转 Privacy Policy 页面
                BrowserWebActivity.start(dialog.context!!, dialog.getString(R.string.PrivatePolicy), "https://www.vendor.example/privacy-policy.html")
            }
            LT -> {
                BrowserWebActivity.start(dialog.context!!, dialog.getString(R.string.TermsOfService), "https://www.vendor.example/terms-service.html")
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
