package com.cylerix.android.keepbooster.ui.filerecovery.bean

import java.io.Serializable

/**
 * Groups audio trash entries under one creation time. compareTo sorts newest first, so a larger
 * createTime comes ahead.
 */
class LocalAudioTrashHasTitleModel(
    var list: ArrayList<TrashAudioBean>,
    var createTime: Long = 0
) : Serializable, Comparable<LocalAudioTrashHasTitleModel> {
    override fun compareTo(other: LocalAudioTrashHasTitleModel): Int {
        return when {
            // For example, this at 200 and other at 100 returns -1, placing this model first.
            other.createTime < createTime -> -1
            other.createTime == createTime -> 0
            else -> 1
        }
    }
}
