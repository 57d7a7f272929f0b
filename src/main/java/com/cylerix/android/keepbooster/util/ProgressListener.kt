/*
 * Callback that receives an integer progress value through onProgress.
 */
package com.cylerix.android.keepbooster.util

interface ProgressListener {
    fun onProgress(progress: Int)
}
