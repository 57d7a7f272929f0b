/*
 * On click, opens permission settings through PermissionUtils, then posts a main-thread task that,
 * 500 ms later, starts GuideUsageActivity's guide with argument 1.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.view.View
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.BaseApp

class GuideUsageClickListener internal constructor(
    private val activity: InformationProtectionEnableActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        PermissionUtils.openPermissionSettings(activity)
        BaseApp.postDelayedOnMain(Runnable {
            GuideUsageActivity.startGuide(activity, 1)
        }, 500L)
    }
}
