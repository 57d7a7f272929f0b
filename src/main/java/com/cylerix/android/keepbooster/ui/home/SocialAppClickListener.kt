package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.SocialAppInfo

class SocialAppClickListener(
    private val outer: MoreFragment.SpecialAppAdapter,
    private val appInfo: SocialAppInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set the source first so it is in place when the click is handled.
        outer.moreFragment.currentSource = appInfo.packageName
        outer.moreFragment.handleClickId(R.id.app_manager)
    }
}
