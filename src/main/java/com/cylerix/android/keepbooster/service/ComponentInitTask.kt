/*
 * Runnable that reports the keep-alive service's application context to the component factory's
 * background event.
 */
package com.cylerix.android.keepbooster.service

import android.content.IntentFilter
import com.android.skyunion.component.ComponentFactory

class ComponentInitTask(private val service: KeepLiveService, filter: IntentFilter) : Runnable {
    override fun run() {
        // Any Throwable from the factory lookup or the notification is swallowed, so the thread
        // running this task never sees it.
        try {
            ComponentFactory.getInstance().events.notifyBackground(service.applicationContext)
        } catch (e: Throwable) {
        }
    }
}
