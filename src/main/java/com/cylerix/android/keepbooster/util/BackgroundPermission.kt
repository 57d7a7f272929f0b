/*
 * Three-state result for background permission, including a cannot-judge case.
 */
package com.cylerix.android.keepbooster.util

enum class BackgroundPermission {
    CANNOT_JUDGE,
    YES,
    NO
}
