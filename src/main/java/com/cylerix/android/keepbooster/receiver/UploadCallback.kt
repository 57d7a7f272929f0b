/*
 * Handles a string result. On success it reports an InteractLaunchEvent start through
 * EventReporter. Failure and the result text are ignored.
 */
package com.cylerix.android.keepbooster.receiver

import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.InteractLaunchEvent
import com.cylerix.android.keepbooster.util.StringResultCallback

class UploadCallback : StringResultCallback {
    override fun onFailure() {

    }

    override fun onSuccess(result: String?) {
        EventReporter.reportEvent(InteractLaunchEvent.ofStart())
    }
}
