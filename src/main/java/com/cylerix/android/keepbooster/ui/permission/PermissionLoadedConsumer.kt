/*
 * For any emitted value, sets the fragment status to 1 and refreshes its auto-start view, ignoring
 * the value itself.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

class PermissionLoadedConsumer<T>(private val fragment: PermissionListFragment) : Consumer<T> {
    override fun accept(t: T) {
        fragment.status = 1
        fragment.setAutoStartView()
    }
}
