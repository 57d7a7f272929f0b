/*
 * Scans the storage root for uninstall residuals using the presenter's app map, and posts the
 * total size as a TrashSizeEvent. It then adds the items, reports the scan time under type 3, and
 * emits the result, or an empty UninstallResidual when there is none.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.command.TrashSizeEvent
import com.cylerix.android.keepbooster.data.model.UninstallResidual
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.BaseConstants
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UninstallResidualScanSource(private val host: TrashListPresenter) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val time = System.nanoTime()
        // The app map has to be built first, because its no_system_app_key entry is passed to the
        // scanner.
        host.ensureAppInfoMap()

        host.uninstallResidual = TrashScanner.getInstance().getUninstallResidual(
            BaseConstants.STORAGE_ROOT,
            host.appInfoMap?.getOrDefault("no_system_app_key", null),
            true
        )
        EventBus.getInstance().post(
            TrashSizeEvent(
                host.uninstallResidual?.getTotalSize() ?: 0L,
                true
            )
        )
        host.addUninstallResidualItems()
        host.reportScanTime(3, time)
        emitter.onNext(host.uninstallResidual ?: UninstallResidual())
        emitter.onComplete()
    }
}
