package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.data.model.TrashGroup

/**
 * Shared group list, null until assigned.
 */
object LargeFileHolder {
    var trashGroups: MutableList<TrashGroup>? = null
}
