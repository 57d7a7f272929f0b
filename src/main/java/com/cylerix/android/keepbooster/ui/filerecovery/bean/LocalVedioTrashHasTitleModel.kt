package com.cylerix.android.keepbooster.ui.filerecovery.bean

import java.io.Serializable

/**
 * Groups video trash entries under one creation time. compareTo sorts newest first, so a larger
 * createTime comes ahead.
 */
class LocalVedioTrashHasTitleModel(
    var list: ArrayList<TrashVedioBean>,
    var createTime: Long = 0
) : Serializable, Comparable<LocalVedioTrashHasTitleModel> {
    override fun compareTo(other: LocalVedioTrashHasTitleModel): Int {
        return when {
            // For example, this at 200 and other at 100 returns -1, placing this model first.
            other.createTime < createTime -> -1
            other.createTime == createTime -> 0
            else -> 1
        }
    }
}
