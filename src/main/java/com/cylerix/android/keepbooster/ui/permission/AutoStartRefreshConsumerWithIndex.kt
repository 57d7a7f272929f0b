/*
 * Works like the plain refresh consumer: it ignores both the emitted string and the index
 * argument, and refreshes the activity's list.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

internal class AutoStartRefreshConsumerWithIndex constructor(private val activity: AutoStartListActivity, index: Int) :
    Consumer<String> {

    override fun accept(value: String) {
        AutoStartListActivity.refreshList(activity)
    }
}
