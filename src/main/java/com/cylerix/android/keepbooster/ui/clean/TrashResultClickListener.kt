/*
 * Opens the result screen's more menu on click, ignoring taps that ClickUtils reports as too fast.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

internal class TrashResultClickListener(private val activity: TrashCleanResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) return
        activity.showMoreMenu()
    }
}
