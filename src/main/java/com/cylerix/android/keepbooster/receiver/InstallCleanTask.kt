package com.cylerix.android.keepbooster.receiver

import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Deletes the installation package left at filePath once the app is installed, and emits whether
 * it was deleted (BannerNotificationReceiver's "installnotice" action).
 */
class InstallCleanTask(private val filePath: String?, private val isInstallSuccess: Boolean) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // Short-circuits: no delete is tried when the install failed or the path is null, and both
        // cases emit false.
        emitter.onNext(isInstallSuccess && filePath != null && FileUtils.deleteFile(filePath))
        emitter.onComplete()
    }
}
