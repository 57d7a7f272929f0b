package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.util.PermissionUtils

internal class CacheClearEmitter<T> : io.reactivex.k_2<T> {

    override fun a(emitter: io.reactivex.j_2<T>) {
        // The returned list is discarded. Only the call itself matters before completion.
        PermissionUtils.getSecurityList()
        emitter.onComplete()
    }

    companion object {
        @JvmField
        val INSTANCE = CacheClearEmitter<Any>()
    }
}
