@file:JvmName("LargeFileHolder")

package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.data.model.TrashGroup

/**
 * Shared top-level group list, null until assigned.
 */
var trashGroups: List<TrashGroup>? = null
