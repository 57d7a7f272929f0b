/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.cylerix.android.keepbooster.util

interface WhiteListMarker {
}
