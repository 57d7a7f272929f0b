/*
 * Hides the auto-clean recommendation card in the result view when the current user counts as a
 * member, each time an event arrives from an RxJava stream.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.functions.Consumer
import g.b.a.strings.StringHelper

internal class AutoCleanRecommendConsumer(private val view: TrashResultRecommendView) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val event = value as EmptyPlaceholder
        // With a cached VIP state and isThrottledWall5s true, the stored StringHelper flag is read
        // as is. Otherwise the flag is refreshed from whether a user model exists with memberlevel
        // above 0.
        if ((if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                StringHelper.readFlag()
            } else {
                val model = UserManager.getUserModel()
                StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
            })) {
            val autoCleanView = this.view.findViewById<AutoCleanRecommendView?>(R.id.autocleanrecommendview)
            if (autoCleanView != null) {
                autoCleanView.setViewGone()
            }
        }
    }
}
