/*
 * RxJava Consumer that ignores the received string; for each item it calls killBackgroundProcess
 * on every package that getRecentUsedPackages returns when passed 8.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import io.reactivex.functions.Consumer

class ClearCacheConsumer(private val context: Context): Consumer<String> {

    override fun accept(t: String) {
        val packages = getRecentUsedPackages(context, 8)
        packages.forEach {
            killBackgroundProcess(context, it)
        }
    }
}
