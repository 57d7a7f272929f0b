/*
 * Rx consumer that ignores the emitted value and refreshes the fragment's RAM info only while its
 * activity exists and is not finishing.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

class ActivityRefreshConsumer<T>(private val fragment: MainFragment) : Consumer<T> {
    override fun accept(t: T) {
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            fragment.updateRamInfo()
        }
    }

}
