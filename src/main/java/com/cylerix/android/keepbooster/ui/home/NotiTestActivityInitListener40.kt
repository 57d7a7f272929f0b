/*
 * Click handler that requests the version from KeepBoosterApi. The request runs on the RxJava io
 * scheduler, and the result comes back on the Android main thread to VersionCheckConsumer, with
 * any error going to ErrorLogConsumer.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Lambda

object NotiTestActivityInitListener40 : Lambda<Unit>(1),
        Function1<View, Unit> {
    override operator fun invoke(v: View) {
        // subscribeOn picks the thread for the request, and observeOn picks the thread on which
        // both consumers run.
        KeepBoosterApi.getInstance().getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VersionCheckConsumer.VERSION_CHECK_CONSUMER, ErrorLogConsumer.ERROR_CONSUMER)
    }
}
