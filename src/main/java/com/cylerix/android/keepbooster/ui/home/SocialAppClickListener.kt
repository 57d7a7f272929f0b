/*
 * Click listener that records the app's package name as the fragment's current source, then
 * handles the click as if the app-manager item were tapped.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.SocialAppInfo

class SocialAppClickListener(
    private val outer: FunctionFragment,
    private val appInfo: SocialAppInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.currentSource = appInfo.packageName
        outer.handleFunctionClick(R.id.app_manager)
    }
}
