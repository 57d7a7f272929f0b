/*
 * Receives the single list emitted by a file scan and passes it to the optional callback.
 * Completion releases the shared ThreatScanner engine, so the next scan must call initEngine
 * first.
 */
package com.cylerix.android.keepbooster.scan

import com.cylerix.android.keepbooster.data.ThreatInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class FileScanObserver(private val callback:
                       ThreatScanner.ScanCallback?) : Observer<ArrayList<ThreatInfo>> {
    override fun onSubscribe(d: Disposable) {
    }
    override fun onComplete() {
        ThreatScanner.release()
    }
    override fun onNext(list: ArrayList<ThreatInfo>) {
        callback?.onScanResult(list)
    }
    /**
     * Errors release the shared engine and report an empty result to the callback.
     */
    override fun onError(e: Throwable) {
        e.message
        ThreatScanner.release()
        callback?.onScanResult(ArrayList())
    }
}
