/*
 * Rx consumer that ignores the emitted string and refreshes the given AutoStartListActivity's list
 * on each emission.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

internal class AutoStartRefreshConsumer constructor(private val activity: AutoStartListActivity) :
    Consumer<String> {

    override fun accept(value: String) {
        AutoStartListActivity.refreshList(activity)
    }
}
