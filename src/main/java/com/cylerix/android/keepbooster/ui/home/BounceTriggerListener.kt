/*
 * Posts a CountCommand carrying 32 on the shared EventBus whenever a BounceScrollView reports a
 * bounce at its header; footer bounces post nothing.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.command.CountCommand
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.pelrivik.android.base.EventBus

object BounceTriggerListener : BounceScrollView.BounceTriggerCallback {
    override fun onBounceTrigger(isHeader: Boolean) {
        if (isHeader) {
            EventBus.getInstance().post(CountCommand(32))
        }
    }
}
