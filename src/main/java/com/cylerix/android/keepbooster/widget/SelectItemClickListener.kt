/*
 * Handles taps on items in SelectPopupWindow's list: it toggles the selection at the tapped
 * position in the popup's adapter, then enables the confirm button only while at least one name is
 * selected.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.cylerix.android.keepbooster.data.FeedbackItem
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter
import com.pelrivik.android.base.utils.ClickUtils

internal class SelectItemClickListener<T> constructor(private val popupWindow: SelectPopupWindow) :
    BaseItemAdapter.OnItemClickListener<Any> {

    override fun onItemClick(view: View?, data: Any?, pos: Int) {
        // The cast to FeedbackItem runs before the double-click check, so tapped data of another
        // type throws even when the tap would be ignored.
        val itemData = data as FeedbackItem
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        popupWindow.adapter?.toggleItem(pos)
        // When the adapter is null, the elvis fallback keeps confirm disabled.
        popupWindow.confirmView?.isEnabled = popupWindow.adapter?.getSelectedNames()?.isNotEmpty() ?: false
    }
}
