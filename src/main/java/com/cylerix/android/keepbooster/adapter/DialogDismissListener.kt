/*
 * When the delete dialog closes with the holder's selected flag set, this adds the item to the
 * trash whitelist, reports a WhiteListAddEvent and removes its files from TrashCleanManager's
 * trash. It then tells the adapter's listener to delete the item, passing false and the refresh
 * runnable.
 */
package com.cylerix.android.keepbooster.adapter

import android.content.DialogInterface

import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.WhiteListAddEvent
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

import java.util.ArrayList

internal class DialogDismissListener(
    private val adapter: TrasjChildDetailsAdapter,
    private val dialogHolder: DialogViewHolder,
    private val details: TrasjChildDetails,
    private val group: TrashGroup,
    private val child: TrashChild,
    private val runnable: Runnable
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // A dismiss with the flag clear, such as after confirm or cancel in the normal view,
        // changes nothing.
        if (!this.dialogHolder.selected) {
            return
        }
        val item = this.details
        // Log caches are removed by their logFileList and reported with cacheType; other items are
        // removed by their single path and reported with that path.
        if (item.isLogsCache) {
            TrashWhiteListInfoDaoHelper.getInstance().add(item)
            EventReporter.reportEvent(WhiteListAddEvent(item.packageName, item.cacheType))
            TrashCleanManager.getInstance().removeTrash(item.logFileList, false)
        } else {
            TrashWhiteListInfoDaoHelper.getInstance().add(item)
            EventReporter.reportEvent(WhiteListAddEvent(item.packageName, item.path))
            // The list is new and empty, so the contains check always passes and the list holds
            // just the item's path.
            val list = ArrayList<String>()
            if (!list.contains(item.path)) {
                list.add(item.path)
            }
            TrashCleanManager.getInstance().removeTrash(list, false)
        }
        val listener = this.adapter.listener
        if (listener != null) {
            listener.onItemDelete(this.group, this.child, this.details, false, this.runnable)
        }
    }
}
