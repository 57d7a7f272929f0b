/*
 * Callback pair: a nullable string on success, a bare signal on failure.
 */
package com.cylerix.android.keepbooster.util

interface StringResultCallback {
    fun onSuccess(result: String?)

    fun onFailure()
}
