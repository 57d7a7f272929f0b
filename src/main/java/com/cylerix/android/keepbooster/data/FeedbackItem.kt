package com.cylerix.android.keepbooster.data

/**
 * isChecked is mutable, so it toggles in place; it still takes part in equals and hashCode.
 */
data class FeedbackItem(val type: String, var isChecked: Boolean) {
    override fun toString(): String {
        return "Feedback(type=$type" + ", isChecked=" + isChecked + ")"
    }
}
