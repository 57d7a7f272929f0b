/*
 * Runnable that finishes the given SplashActivity only if it has not already stopped.
 */
package com.cylerix.android.keepbooster.ui

/**
 *  SplashActivity 未停止时将其结束
 */
class FinishSplashTask(private val activity: SplashActivity) : Runnable {
    override fun run() {
        if (!activity.isStopped()) {
            activity.finish()
        }
    }
}
