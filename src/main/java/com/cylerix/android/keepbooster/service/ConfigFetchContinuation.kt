/*
 * Bolts continuation that, once the preceding task finishes, sends the "config" alarm broadcast
 * and then the "retry_net" one through the service.
 */
package com.cylerix.android.keepbooster.service

import androidx.constraintlayout.motion.widget.sendAlarmBroadcast
import bolts.Continuation
import bolts.Task

/**
 *  任务完成后依次处理 "config" 和 "retry_net"
 */
class ConfigFetchContinuation(private val service: KeepLiveService) : Continuation<Void?, Any?> {

    @Throws(Exception::class)
    override fun then(task: Task<Void?>?): Any? {
        sendAlarmBroadcast(service, "config")
        sendAlarmBroadcast(service, "retry_net")
        // Returning null leaves the continued task with no result value.
        return null
    }
}
