/*
 * Holds the resource ids and click action for one recommendation banner, with equality, hashing
 * and text form computed over those five constructor values. The resolved color is left out of all
 * three, and it stays 0 until resolveColor is called with a context.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import androidx.core.content.ContextCompat

class RecommendBannerData(
    val titleId: Int,
    val descId: Int,
    val iconId: Int,
    val colorId: Int,
    val clickFunction: (Context) -> Unit
) {
    var color: Int = 0
        private set

    fun resolveColor(context: Context) {
        color = ContextCompat.getColor(context, colorId)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // The click function is compared with ==, so equality depends on the function object's
            // own equals.
            return other is RecommendBannerData
                && titleId == other.titleId
                && descId == other.descId
                && iconId == other.iconId
                && colorId == other.colorId
                && clickFunction == other.clickFunction
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares with a 31 multiplier, so equal banners
        // hash alike.
        var result = titleId
        result = 31 * result + descId
        result = 31 * result + iconId
        result = 31 * result + colorId
        result = 31 * result + clickFunction.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecommendData(titleId=" + titleId +
            ", descId=" + descId +
            ", iconId=" + iconId +
            ", colorId=" + colorId +
            ", clickFunction=" + clickFunction + ")"
    }
}
