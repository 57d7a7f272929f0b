/*
 * Click action for the user-service link: logs the agreement-page click event with the feature
 * name, then opens the terms page in BrowserWebActivity, titled by the user_service string and
 * using the policy view's context.
 */
package com.cylerix.android.keepbooster.ui

import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity
import androidx.constraintlayout.motion.widget.getFeatureName

/**
 *  引导页面用户服务链接点击跳转事件反馈和跳转处理
 */
class UserServiceLinkClick(private val policyView: PrivacyPolicyView) : Function1<View, Unit> {

    override fun invoke(it: View) {
        EventStatistics.onEvent("NewUserGuid_AgreementPage_UserService_Click", "Features=${getFeatureName(-1)}")
        BrowserWebActivity.start(policyView.context, policyView.context.getString(R.string.user_service), "https://www.sample-app.example/terms-service.html", true, false)
    }
}
