/*
 * Runs a task either at once or after a random delay, choosing between them by a per-key flag kept
 * in preferences. When reportedDelay is false, the first call for a key sets the flag and runs the
 * task synchronously on the caller's thread. Every later call for that key takes the delayed path.
 * With reportedDelay true, the flag is set first, so that call is delayed too. Delayed runs go
 * through an Rx timer on the computation scheduler, and errors from the task or the timer are
 * swallowed.
 */
package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit

object TaskRunner {

    fun runWithRandomDelay(run:Runnable,runKey:String,reportedDelay:Boolean){
        // The flag key is derived from runKey, so each distinct runKey gets its own
        // run-at-once-first behaviour.
        val reportedDelayKey = "ReportedDelay_${runKey}"
        if(reportedDelay){
            PreferenceHelper.getInstance().getBooleanWithDefault(reportedDelayKey,false)
            try {
                PreferenceHelper.getInstance().putBoolean(reportedDelayKey,true)
            } catch (error:OutOfMemoryError) {
            }
        }else {
            PreferenceHelper.getInstance().getBooleanWithDefault(reportedDelayKey,false)
        }
        // Once the key is marked, the task runs after a random delay of up to 30 s
        if (PreferenceHelper.getInstance().getBooleanWithDefault(reportedDelayKey,false)) {
            val delay:Long
            // nextInt(30000) gives 0 to 29999 ms. If that throws, Math.random is used instead, and
            // the last resort is a fixed 30000 ms.
            delay = try {
                ThreadLocalRandom.current().nextInt(30000).toLong()
            } catch (e:Throwable) {
                try {
                    (Math.random() * 30000).toInt().toLong()
                } catch (e1:Throwable) {
                    30000L
                }
            }
            Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .subscribe(RunnableConsumer<Long>(runKey, run),
                    RunnableThrowableConsumer)
        } else {
            // An OutOfMemoryError while saving the flag is ignored, and the task still runs
            // immediately.
            try {
                PreferenceHelper.getInstance().putBoolean(reportedDelayKey, true)
            } catch (error:OutOfMemoryError) {
            }

            run.run()
        }

    }

    class RunnableConsumer<T>(private val runKey:String,
                              private val run: Runnable?) : Consumer<T>{
        /**
         * Any throwable from the task is caught and dropped, so it never reaches the timer's error
         * consumer.
         */
        override fun accept(t: T){
            try {
                run?.run()
            } catch (ignore:Throwable) {
            }
        }
    }

    object RunnableThrowableConsumer : Consumer<Throwable>{
        override fun accept(t: Throwable) {
        }
    }

}
