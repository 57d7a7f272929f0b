/*
 * Orders Int-to-Boolean map entries so that entries whose value is false come before those whose
 * value is true. Entries with the same value fall back to ascending key order. The companion holds
 * two shared instances built with different order values.
 */
package com.cylerix.android.keepbooster.ui.permission

internal class PermissionEntryComparator(private val order: Int) :
    Comparator<Map.Entry<Int, Boolean>> {

    override fun compare(
        o1: Map.Entry<Int, Boolean>,
        o2: Map.Entry<Int, Boolean>
    ): Int {
        // For equal values the keys decide: (2,true) against (7,true) gives -1, and equal keys
        // give 0.
        if (o1.value == o2.value) {
            return if (o1.key < o2.key) {
                -1
            } else if (o1.key <= o2.key) {
                0
            } else {
                1
            }
        }

        // Values differ here, so the false entry sorts first: (3,true) against (5,false) reaches
        // the else branch and returns 1, placing (5,false) ahead.
        return when {
            !o1.value -> -1
            o2.value -> -1
            else -> 1
        }
    }

    companion object {
        @JvmField
        val ASCENDING = PermissionEntryComparator(0)

        @JvmField
        val DESCENDING = PermissionEntryComparator(1)
    }
}
