/*
 * Holds two shared coroutine scopes, one on IO and one on Main, each on a SupervisorJob so one
 * failed child leaves its siblings running. It also offers Bolts helpers that run a callback after
 * a delay or off the main thread.
 */
package com.pelrivik.android.base.utils

import bolts.Continuation
import bolts.Task
import com.pelrivik.android.base.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.Callable

object CoroutineScopes {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Same, on the main thread, for work that collects into views.
     */
    private val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun getScope(): CoroutineScope {
        return scope
    }

    @JvmStatic
    fun getMainScope(): CoroutineScope {
        return mainScope
    }

    @JvmStatic
    fun runAfterDelay(delay: Long, onEnd: () -> Unit) {
        try {
            Task.delay(delay).continueWith(Continuation<Void, Any?> {
                onEnd()
                null
            })
        } catch (e: Throwable) {
            // If Bolts cannot schedule the delay, onEnd is posted on the main thread with the same
            // delay instead.
            BaseApp.postDelayedOnMain({ onEnd() }, delay)
        }
    }

    @JvmStatic
    fun runInBackground(onEnd: () -> Unit) {
        Task.callInBackground(Callable<Any?> {
            // Exceptions from onEnd are swallowed, so the background task still completes with
            // null.
            try {
                onEnd()
            } catch (e: Throwable) {
            }
            null
        })
    }
}
