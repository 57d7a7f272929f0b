/*
 * Class with no members; its instances compare by identity.
 */
package com.cylerix.android.keepbooster.data

class EmptyPlaceholder
