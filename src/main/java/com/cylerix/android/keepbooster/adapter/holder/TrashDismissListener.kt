/*
 * Runs when the trash dialog closes, but acts only if the shared DialogViewHolder was left
 * selected. It first saves whitelist entries and reports a WhiteListAddEvent for them. Then it
 * collects distinct paths, asks TrashCleanManager to remove them and notifies the list through
 * onTrashRemoved with isFromDailog false. Closing the dialog while not selected, including after
 * the link has reverted the confirm step, changes nothing here.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.DialogInterface
import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.WhiteListAddEvent
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

internal class TrashDismissListener(
    private val holder: TrashChildViewHolder,
    private val dialogHolder: DialogViewHolder,
    private val child: TrashChild,
    private val listener: TrashChildViewHolder.ItemCheckListener,
    private val groupPosition: Int, private val childPosition: Int, private val group: TrashGroup
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!dialogHolder.selected) {
            return
        }

        // 白名单数据保存
        when (child.trashType) {
            1 -> {
                // Type 1 whitelists each details entry with its own event; type 33 whitelists its
                // whole file list in one call and reports it under its cacheType.
                for (trash in child.details) {
                    TrashWhiteListInfoDaoHelper.getInstance().add(trash)
                    EventReporter.reportEvent(WhiteListAddEvent(trash.packageName, trash.path))
                }
            }
            33 -> {
                TrashWhiteListInfoDaoHelper.getInstance().addNewByPathList(child, child.fileList)
                EventReporter.reportEvent(WhiteListAddEvent(child.cacheType, ""))
            }
            else -> {
                TrashWhiteListInfoDaoHelper.getInstance().add(child)
                EventReporter.reportEvent(WhiteListAddEvent(child.packageName, child.path))
            }
        }

        // 删除数据
        val paths = ArrayList<String>()

        // Types 1 and 33 remove every distinct path in fileList, so [a, b, a] becomes [a, b];
        // other types remove only child.path.
        if (child.trashType == 1 || child.trashType == 33) {
            for (path in child.fileList) {
                if (!paths.contains(path)) {
                    paths.add(path)
                }
            }
        } else {
            if (!paths.contains(child.path)) {
                paths.add(child.path)
            }
        }
        TrashCleanManager.getInstance().removeTrash(paths, false)
        listener.onTrashRemoved(groupPosition, childPosition, group, child, false)
    }

}
