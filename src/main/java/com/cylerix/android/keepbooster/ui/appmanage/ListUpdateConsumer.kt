/*
 * Pushes a list into the fragment's adapter unless its activity is finishing. When some apps were
 * selected and the count differs from the list size, the count is set to the list size and a toast
 * is marked pending: 3 selected with 5 items becomes 5.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import com.cylerix.android.keepbooster.data.model.AppInfo
import io.reactivex.functions.Consumer

class ListUpdateConsumer<T>(private val fragment: AppManageFragment, private val list: List<AppInfo>): Consumer<Any> {
    override fun accept(it: Any?) {
        if (fragment.activity?.isFinishing == true) {
            return
        }
        fragment.appAdapter?.setNewData(list)
        if (fragment.selectedCount != 0 && fragment.selectedCount != list.size) {
            fragment.selectedCount = list.size
            fragment.toastPending = true
        }
    }
}
