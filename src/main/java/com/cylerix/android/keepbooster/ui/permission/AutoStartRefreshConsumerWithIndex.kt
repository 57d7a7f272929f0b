package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.t.e_2

/**
 * index is accepted but not used; the consumer behaves the same as AutoStartRefreshConsumer.
 */
internal class AutoStartRefreshConsumerWithIndex constructor(private val activity: AutoStartListActivity, index: Int) :
    e_2<String> {

    override fun accept(value: String) {
        AutoStartListActivity.refreshList(activity)
    }
}
