/*
 * Callback interface that delivers one nullable Boolean result through onResult.
 */
package com.cylerix.android.keepbooster.util

interface BooleanCallback{
    fun onResult(pass: Boolean?);
}
