/*
 * Click action for the privacy-policy link: logs the agreement-page click event with the feature
 * name, then opens the privacy policy page in BrowserWebActivity, titled by the private_policy
 * string.
 */
package com.cylerix.android.keepbooster.ui

import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity
import androidx.constraintlayout.motion.widget.getFeatureName

/**
 *  引导协议页面隐私政策链接点击：上报事件并打开网页
 */
class PrivacyPolicyLinkClick(private val policyView: PrivacyPolicyView) : Function1<View, Unit> {

    override fun invoke(it: View) {
        EventStatistics.onEvent("NewUserGuid_AgreementPage_PrivacyPolicy_Click", "Features=${getFeatureName(-1)}")
        // The event is logged first, so the click is reported even if starting the browser
        // activity throws.
        BrowserWebActivity.start(policyView.context, policyView.context.getString(R.string.private_policy), "https://www.sample-app.example/privacy-policy.html", true, false)
    }
}
