/*
 * Handles the system download-complete broadcast: reads the download id, queries DownloadManager
 * for that row, turns its local URI into a file path and, when storage permission is held, hands
 * the path to the threat scanner with a DownloadScanCallback that stores and notifies the results.
 * Each step sits inside a catch-all, so a failure ends the handling quietly instead of crashing
 * the receiver.
 */
package com.cylerix.android.keepbooster.service

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.util.PermissionHelper

/**
 * 监听系统下载完成的广播并对下载的文件杀毒
 */
class SystemDownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
                val query = DownloadManager.Query()
                var downloadId = 0L
                try {
                    // A missing extra leaves the id at 0, and the query below filters by that
                    // value.
                    downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
                } catch (ignore: Throwable) {
                }
                query.setFilterById(downloadId)
                var cursor: Cursor? = null
                try {
                    cursor = (context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).query(query)
                } catch (ignore: Throwable) {
                }
                // Only the first row is used; a null cursor or an empty result ends the handling
                // without a scan.
                if (cursor != null && cursor!!.moveToFirst()) {
                    val localUriIndex = cursor!!.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val localUri: String = Uri.parse(cursor!!.getString(localUriIndex)).path!!
                    if (PermissionHelper.hasStoragePermission()) {
                        ThreatScanner.scanSingleFile(localUri, null, null, DownloadScanCallback(context))
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }
}
