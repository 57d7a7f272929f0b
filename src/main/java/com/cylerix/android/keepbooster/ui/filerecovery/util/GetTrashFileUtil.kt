/*
 * Calls TimeUtils.delay(200), then scans the brand folders and the Android data directory. It then
 * posts a TrashScanEvent, marks the scanner stopped and finally calls removeSelectedFiles.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.util

import com.cylerix.android.keepbooster.data.TrashScanEvent
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.TimeUtils

/**
 * 延迟 200ms 后扫描垃圾文件，发送事件并结束扫描
 */
internal suspend fun startScanTrash() {
    TimeUtils.delay(200)
    TrashFileScanner.scanBrandFolders()
    TrashFileScanner.scanDirectory(RecoveryDirectory.androidDataDir)
    // The event is posted only after both scan calls have returned.
    EventBus.getInstance().post(TrashScanEvent())
    TrashFileScanner.setStopped(true)
    TrashFileScanner.removeSelectedFiles()
}
