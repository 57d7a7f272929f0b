/*
 * Turns the usage text into two zipped streams: a progress stream whose values are delivered on
 * the main thread and an app list load subscribed on the io scheduler. The combined stream emits
 * the app list result once both streams have produced a value.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class ScanStartMapper<T, R>(private val activity: AccelerateScanAndListActivity) :
    Function<String, Observable<Pair<ArrayList<AppInfoAccelerate>, String>>> {

    override fun apply(usageText: String): Observable<Pair<ArrayList<AppInfoAccelerate>, String>> {
        // usageText must parse as a float, otherwise toFloat throws NumberFormatException.
        val scanAnim = Observable.create<Boolean>(
            ScanProgressEmitter(activity, usageText.toFloat())
        ).observeOn(AndroidSchedulers.mainThread())
        val scanAppList = Observable.create<Pair<ArrayList<AppInfoAccelerate>, String>>(
            ScanAppListLoader(activity, usageText)
        ).subscribeOn(Schedulers.io())
        return Observable.zip(scanAnim, scanAppList, ScanResultCombiner)
    }

}
