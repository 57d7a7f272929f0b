package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import java.io.File

/**
 * Process-wide holder for the large-file groups shared between screens. initTrashGroups replaces
 * the list and clears all group and child selection state, unless the holder is frozen. freeze
 * blocks later updates and empties the list, and setFrozen(false) allows updates again.
 * getTrashGroups returns the live list itself, so callers' changes alter the shared state.
 */
object LargeFileManager {

    private val largeFileTrashGroupList = java.util.ArrayList<TrashGroup>()
    private var frozen = false

    fun initTrashGroups(list: List<TrashGroup>) {
        if (frozen) {
            // 如果冻结了的话，就不更新了
            return
        }
        largeFileTrashGroupList.clear()
        largeFileTrashGroupList.addAll(list)
        largeFileTrashGroupList.forEach { group ->
            group.chooseSize = 0
            group.isExpand = false
            group.isChecked = false
            group.childList?.forEach { child ->
                child.isSelect = false
                child.setSelect(false)
            }
        }
    }

    fun getTrashGroups(): java.util.ArrayList<TrashGroup> {
        return largeFileTrashGroupList
    }

    fun setFrozen(frozen: Boolean) {
        LargeFileManager.frozen = frozen
    }

    fun freeze() {
        frozen = true
        largeFileTrashGroupList.clear()
    }

    fun removeChildByPath(path: String?) {
        if (largeFileTrashGroupList.isEmpty()) return
        val file = File(path)
        // Nothing is removed if the file is missing or at most 10 * 1024 * 1024 bytes, e.g. a
        // listed 5 MiB file stays in the list.
        if (!file.exists() || file.length() <= 10 * 1024 * 1024) return

        largeFileTrashGroupList.forEach {
            it.childList?.let { childList ->
                val iterator = childList.iterator()
                while (iterator.hasNext()) {
                    val child = iterator.next()
                    if (path == child.path) {
                        // Each matching child, including duplicates, reduces its group's total by
                        // that child's size.
                        it.totalSize = it.totalSize - child.size
                        iterator.remove()
                    }
                }
            }
        }
    }
}
