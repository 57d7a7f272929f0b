package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.t.e_2

internal class AutoStartRefreshConsumer constructor(private val activity: AutoStartListActivity) :
    e_2<String> {

    /**
     * The emitted value is ignored; any emission triggers a refresh.
     */
    override fun accept(value: String) {
        AutoStartListActivity.refreshList(activity)
    }
}
