/*
 * Applies the config chosen in the dialog, then redraws the activity's current info. Confirm
 * pushes the config to every adapter item. Cancel sets it only on the item that getInfoAt returns,
 * if there is one.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo
import com.cylerix.android.keepbooster.ui.dialog.PhotoImproveDialog

class ConfigDialogListener(private val activity: PhotoImproveActivity, info: PhotoImproveInfo) : PhotoImproveDialog.PhotoImproveDialogListener {

    override fun onConfirm(config: PhotoImproveConfig) {
        activity.adapter?.items?.forEach { it ->
            it.config = config
        }
        activity.showInfoAt()
    }

    override fun onCancel(config: PhotoImproveConfig) {
        activity.getInfoAt()?.let {
            it.config = config
        }
        activity.showInfoAt()
    }
}
