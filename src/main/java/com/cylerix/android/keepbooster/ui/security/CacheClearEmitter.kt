/*
 * On subscribe, calls PermissionUtils.getSecurityList and then completes without emitting
 * anything; INSTANCE is one shared instance typed as Any.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.util.PermissionUtils

internal class CacheClearEmitter<T> : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        PermissionUtils.getSecurityList()
        emitter.onComplete()
    }

    companion object {
        @JvmField
        val INSTANCE = CacheClearEmitter<Any>()
    }
}
