package com.cylerix.android.keepbooster.ui.filerecovery.bean

import java.io.Serializable

/**
 * Groups image trash entries under one creation time. compareTo sorts newest first, so a larger
 * createTime comes ahead.
 */
class LocalTrashHasTitleModel(
    var list: ArrayList<TrashImageBean>,
    var createTime: Long = 0
) : Serializable, Comparable<LocalTrashHasTitleModel> {
    override fun compareTo(other: LocalTrashHasTitleModel): Int {
        return when {
            // For example, this at 200 and other at 100 returns -1, placing this model first.
            other.createTime < createTime -> -1
            other.createTime == createTime -> 0
            else -> 1
        }
    }
}
