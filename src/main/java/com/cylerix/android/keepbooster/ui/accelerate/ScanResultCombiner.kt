/*
 * Serves as a zip function: it returns the scan result unchanged and discards the Boolean from the
 * animation stream.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import io.reactivex.functions.BiFunction

object ScanResultCombiner : BiFunction<Boolean, Pair<ArrayList<AppInfoAccelerate>, String>, Pair<ArrayList<AppInfoAccelerate>, String>> {
    override fun apply(
        t1: Boolean,
        scanResult: Pair<ArrayList<AppInfoAccelerate>, String>
    ): Pair<ArrayList<AppInfoAccelerate>, String> {
        return scanResult
    }
}
