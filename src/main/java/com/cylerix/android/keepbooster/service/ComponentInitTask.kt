package com.cylerix.android.keepbooster.service

import android.content.IntentFilter
import com.android.pelrivik.component.ComponentFactory

class ComponentInitTask(private val service: KeepLiveService, filter: IntentFilter) : Runnable {
    override fun run() {
        try {
            // Any failure during init is swallowed, so run never throws.
            ComponentFactory.getInstance().task?.init(service.applicationContext)
        } catch (e: Throwable) {
        }
    }
}
