/*
 * Scans each given path with ThreatScanner.scanFile when subscribed, then emits one list holding
 * only the paths that produced a ThreatInfo and completes. An empty path list yields an empty
 * list.
 */
package com.cylerix.android.keepbooster.scan

import com.cylerix.android.keepbooster.data.ThreatInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList

internal class FileListScanOnSubscribe(private val filePaths: List<String>) : ObservableOnSubscribe<ArrayList<ThreatInfo>> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<ArrayList<ThreatInfo>>) {
        val list = ArrayList<ThreatInfo>()
        filePaths.forEach {
            val result = ThreatScanner.scanFile(it)
            result?.let {
                list.add(result)
            }
        }
        emitter.onNext(list)
        emitter.onComplete()
    }
}
