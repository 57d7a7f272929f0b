/*
 * Handles the delete button on a trash detail row by opening a confirmation dialog, with the path
 * chosen by the item's trashType. Type 0 gets a plain dialog whose confirm starts an uninstall of
 * the item's package. Any other type builds a DialogViewHolder as the dialog's content and wires
 * DialogConfirmClickListener, DialogDismissListener and DialogActionCallback around it. The
 * dismiss listener and the confirm callback read the holder's selected flag to pick between
 * whitelisting the item and deleting it. A NotifyDataRunnable is handed on so the adapter can be
 * refreshed after removal.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.View

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

internal class DeleteClickListener(
    private val adapter: TrasjChildDetailsAdapter,
    private val details: TrasjChildDetails,
    private val holder: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // Type 0 items are treated as installed apps: the dialog shows the name and the formatted
        // size, and confirm requests an uninstall.
        if (this.details.trashType == 0) {
            val commonDialog = CommonDialog()
            commonDialog.setTitle(this.details.name)
            commonDialog.setContent(
                holder.itemView.resources.getString(R.string.appinstall_delete_desc_s) + CleanUnitUtil.formatSize(
                    this.details.size
                )
            )
            commonDialog.setButtonListener(object : CommonDialog.CommonButtonListener {
                override fun onConfirm(btnId: Int?) {
                    // The adapter's context is cast to BaseActivity, so the list must be hosted in
                    // one or the cast throws.
                    PermissionsHelper.uninstallApp(
                        (TrasjChildDetailsAdapter.getContext(adapter) as BaseActivity),
                        0,
                        details.packageName
                    )
                }

                override fun onCancel(btnId: Int?) {
                }
            })

            commonDialog.setDefaultConfirmResId(R.string.app_uninstall_btn_s)
            commonDialog.show(
                (TrasjChildDetailsAdapter.getContext(
                    this.adapter
                ) as BaseActivity).supportFragmentManager, ""
            )
        } else {
            val group = this.adapter.group
            val child = this.adapter.child
            val itemDetails = this.details
            val context = TrasjChildDetailsAdapter.getContext(this.adapter)
            // The same runnable goes to both the dismiss listener and the confirm callback, so
            // whichever path removes the item can refresh the list.
            val refreshRunnable = NotifyDataRunnable(this.adapter)
            val logInfo = " , data:$child"
            val dialog = CommonDialog()
            val dialogHolder = DialogViewHolder(context)
            dialogHolder.trashDetails = itemDetails
            dialog.setOnDismissListener(
                DialogDismissListener(this.adapter, dialogHolder, itemDetails, group, child, refreshRunnable)
            )
            val confirmClickListener = DialogConfirmClickListener(dialogHolder, dialog)
            // Only child trashType 1 or 4 binds the cache details with the confirm listener; for
            // other types the holder's content is not bound here.
            if (child.trashType == 1) {
                dialogHolder.bindCacheDetails(confirmClickListener)
            } else if (child.trashType == 4) {
                dialogHolder.bindCacheDetails(confirmClickListener)
            }

            dialog.setTitle(child.name)
            dialog.setDefaultConfirmResId(R.string.app_uninstall_btn_s)
            dialog.setCustomView(dialogHolder.contentView)
            dialog.setButtonListener(
                DialogActionCallback(
                    this.adapter,
                    dialogHolder,
                    group,
                    child,
                    itemDetails,
                    refreshRunnable
                )
            )
            dialog.show((context as BaseActivity).supportFragmentManager, "")
        }

    }
}
