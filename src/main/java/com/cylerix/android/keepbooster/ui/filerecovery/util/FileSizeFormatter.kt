/*
 * Turns a byte count into a short label using 1024-based units. GB and MB show up to one decimal
 * place, while KB and B are whole numbers.
 */
@file:JvmName("FileSizeFormatter")

package com.cylerix.android.keepbooster.ui.filerecovery.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * 文件大小格式化
 */
fun formatFileSize(fileLength: Long): String {
    var fileSize = ""
    // Integer division picks the largest unit with at least one whole step. Zero or negative
    // lengths fall through to the byte branch, so -5 gives "-5B".
    if (fileLength / (1024 * 1024 * 1024) > 0) {
        val df = NumberFormat.getNumberInstance(
            Locale.US
        ) as DecimalFormat
        // The "#.#" pattern drops a trailing zero and Locale.US fixes the decimal point, so
        // 1610612736 bytes gives "1.5GB" and exactly 1GB gives "1GB".
        df.applyPattern("#.#")
        fileSize = df.format(fileLength / (1024 * 1024 * 1024.00)) + "GB"
    } else if (fileLength / (1024 * 1024) > 0) {
        val df = NumberFormat.getNumberInstance(
            Locale.US
        ) as DecimalFormat
        df.applyPattern("#.#")
        fileSize = df.format(fileLength / (1024 * 1024.00)) + "MB"
    } else if (fileLength / 1024 > 0) {
        // KB is truncated, not rounded: 2047 bytes shows as "1KB".
        fileSize = "" + fileLength / 1024 + "KB"
    } else {
        fileSize = fileLength.toString() + "B"
    }
    return fileSize
}
