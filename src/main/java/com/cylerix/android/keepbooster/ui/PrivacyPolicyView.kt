/*
 * LinearLayout for the new-user agreement page that inflates the privacy layout into itself and,
 * once initPrivacyPolicyView is called, wires the policy and service text links to their click
 * actions through ClickDispatcher.
 */
package com.cylerix.android.keepbooster.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp

/**
 *  新用户引导协议页的隐私政策视图
 */
class PrivacyPolicyView : LinearLayout {

    /**
     * A null context falls back to the BaseApp instance for the super constructor; an inflate
     * error is swallowed and leaves the layout empty.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context ?: BaseApp.getInstance(), attrs) {
        try {
            inflate(context, R.layout.dialog_guid_privacy, this)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Opens the privacy policy and the terms of service from their links.
     */
    fun initPrivacyPolicyView() {
        // Needs the inflated layout; if a view is missing, findViewById returns null and no
        // listener is set.
        findViewById<View>(R.id.tv_policy)?.setOnClickListener(ClickDispatcher(0, PrivacyPolicyLinkClick(this)))
        findViewById<View>(R.id.tv_service)?.setOnClickListener(ClickDispatcher(1, UserServiceLinkClick(this)))
    }
}
