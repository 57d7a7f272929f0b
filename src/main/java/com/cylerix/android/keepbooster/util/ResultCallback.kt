/*
 * Delivers an asynchronous result: onSuccess with a possibly null value, or onError.
 */
package com.cylerix.android.keepbooster.util

interface ResultCallback<T> {

    fun onSuccess(result:T?)

    fun onError(error: Throwable?)
}
