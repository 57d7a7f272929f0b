/*
 * Fills in missing app icons for a list, skipping null entries and icons still held by their weak
 * reference, then emits a single true and completes. Icons come from AppInstallReceiver.getAppIcon
 * and are held weakly.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference

class IconLoadTask<T>(private val list: List<AppInfo?>): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        for (info in list) {
            info ?: continue
            if (info.icon?.get() != null) {
                continue
            }
            info.icon = WeakReference(AppInstallReceiver.getAppIcon(info.packageName))
        }
        emitter.onNext(true)
        emitter.onComplete()
    }
}
