/*
 * Handles the confirm click inside the trash delete dialog. It marks the shared DialogViewHolder
 * as selected and sets the text of the dialog's single button. It also installs a link that undoes
 * both steps. TrashDialogCallback and TrashDismissListener later read the selected flag to choose
 * between removing the item and whitelisting it.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

/**
 * 确认按钮回调监听
 *
 */
internal class ConfirmClickListener internal constructor(
    private val child: TrashChild,
    private val dialogHolder: DialogViewHolder,
    private val dialog: CommonDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (child.trashType) {
            1 -> {
            }
            4 -> {
            }
            33 -> {
            }
        }
        dialogHolder.selected = true
        // The link reverts the confirm step: it restores the dual buttons and clears selected, so
        // confirming then removes the item instead of whitelisting it.
        dialogHolder.bindLinkText(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogHolder.showActionOnly()
                dialog.showDualButtons()
                dialogHolder.selected = false
                when (child.trashType) {
                    1 -> {
                    }
                    4 -> {
                    }
                    33 -> {
                    }
                }
            }
        })
        dialog.setSingleButtonText(R.string.CleanMaster_2_4_200)
    }
}
