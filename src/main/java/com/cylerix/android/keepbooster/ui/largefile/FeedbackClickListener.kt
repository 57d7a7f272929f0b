package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 * Click handler that opens the activity's feedback popup, ignoring clicks that
 * ClickUtils.isFastClick reports as too rapid.
 */
class FeedbackClickListener(private val activity: LargeFileCleanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        activity.showFeedbackPopup()
    }
}
