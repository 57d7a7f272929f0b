package com.cylerix.android.keepbooster.data

/**
 * isCheck is mutable, so it toggles in place; it still takes part in equals and hashCode.
 */
data class FeedbackItem(val type: String, var isCheck: Boolean) {
    override fun toString(): String {
        return "Feedback(type=$type" + ", isCheck=" + isCheck + ")"
    }
}
