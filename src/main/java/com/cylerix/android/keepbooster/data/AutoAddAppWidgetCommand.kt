/*
 * Immutable value holding one name; equality and hashing use that name.
 */
package com.cylerix.android.keepbooster.data

data class AutoAddAppWidgetCommand(val name: String)
