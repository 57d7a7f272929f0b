/*
 * isOpen is required, and isChangeTime defaults to false when omitted.
 */
package com.cylerix.android.keepbooster.data

data class AutoSafeCommand(val isOpen: Boolean, val isChangeTime: Boolean = false)
