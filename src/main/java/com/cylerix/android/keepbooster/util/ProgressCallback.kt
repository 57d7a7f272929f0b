/*
 * A listener that receives integer progress values through onProgress and a separate onFinish
 * notice.
 */
package com.cylerix.android.keepbooster.util

interface ProgressCallback {
    fun onProgress(progress: Int)
    fun onFinish()
}
