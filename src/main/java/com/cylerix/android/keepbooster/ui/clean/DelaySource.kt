/*
 * Blocks the subscribing thread until delay milliseconds have passed or the presenter stops, then
 * emits a single true value and completes.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.os.SystemClock
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class DelaySource(private val host: TrashListPresenter, private val delay: Long) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val startTime = SystemClock.elapsedRealtime()
        while (SystemClock.elapsedRealtime() - startTime < delay && !host.isStopped()) {
            // The remaining time is slept in slices of at most one second, so a stop is noticed
            // within about a second; for example, 2500 ms remaining sleeps 1000, then 1000, then
            // 500.
            val delay = delay - (SystemClock.elapsedRealtime() - startTime)
            try {
                val time = 1000L
                if (delay < time) {
                    Thread.sleep(delay)
                } else {
                    Thread.sleep(1000)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        emitter.onNext(true)
        emitter.onComplete()
    }
}
