/*
 * Callback that runs the fragment's pending action via handlePendingAction with true.
 */
package com.cylerix.android.keepbooster.ui.home

internal class PermissionResetAction(private val fragment: MainFragment) : () -> Unit {

    override fun invoke() {
        MainFragment.handlePendingAction(fragment, true)
    }
}
