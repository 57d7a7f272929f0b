/*
 * Posts CountCommand(12) on the shared EventBus each time the bounce scroll view reports an
 * untriggered bounce; a triggered bounce posts nothing.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.command.CountCommand
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.pelrivik.android.base.EventBus

internal object MainFragmentBounceListener : BounceScrollView.BounceTriggerCallback {
    override fun onBounceTrigger(triggered: Boolean) {
        if (!triggered) {
            EventBus.getInstance().post(CountCommand(12))
        }
    }
}
