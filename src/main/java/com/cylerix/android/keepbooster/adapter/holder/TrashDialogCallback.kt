/*
 * Button callback for the trash delete dialog; cancel only runs an empty switch on trashType.
 * Confirm removes the child through the listener only while the shared DialogViewHolder is not
 * selected. Once ConfirmClickListener has set selected, confirm leaves the work to
 * TrashDismissListener, which whitelists and removes the item when the dialog closes.
 */
package com.cylerix.android.keepbooster.adapter.holder

import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

/**
 * 弹窗回调
 *
 */
class TrashDialogCallback internal constructor(
    private val child: TrashChild,
    private val dialogHolder: DialogViewHolder,
    private val listener: TrashChildViewHolder.ItemCheckListener,
    private val groupPosition: Int,
    private val childPosition: Int,
    private val group: TrashGroup
) : CommonDialog.CommonButtonListener {
    override fun onCancel(ignoredView: Int?) {
        when (child.trashType) {
            1 -> {
            }
            4 -> {
            }
            33 -> {
            }
        }
    }

    override fun onConfirm(ignoredView: Int?) {
        if (dialogHolder.selected) {
            when (child.trashType) {
                1 -> {
                }
                4 -> {
                }
                33 -> {
                }
            }
        } else {
            when (child.trashType) {
                1 -> {
                }
                4 -> {
                }
                33 -> {
                }
            }
            // true marks this removal as coming straight from the dialog's confirm button.
            listener.onTrashRemoved(groupPosition, childPosition, group, child, true)
        }
    }

}
