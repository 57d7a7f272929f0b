/*
 * Closes GuideUsageActivity when a close control is tapped, with the close path chosen by type;
 * every known type casts host to GuideUsageActivity.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class GuideClickListener(private val type: Int, private val host: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (type) {
			0 -> {
				// Types 0, 1, 4 and 5 ignore the tap when ClickUtils.isFastClick returns true.
				if (!ClickUtils.isFastClick()) {
					(host as GuideUsageActivity).cancelAndFinish()
				}
			}
			1 -> {
				if (!ClickUtils.isFastClick()) {
					(host as GuideUsageActivity).cancelAndFinish()
				}
			}
			2 -> {
				// Types 2 and 3 cancel the animator and finish without the fast-click check.
				GuideUsageActivity.cancelAnimation(host as GuideUsageActivity)
				host.finish()
			}
			3 -> {
				GuideUsageActivity.cancelAnimation(host as GuideUsageActivity)
				host.finish()
			}
			4 -> {
				if (!ClickUtils.isFastClick()) {
					(host as GuideUsageActivity).cancelAndFinish()
				}
			}
			5 -> {
				if (!ClickUtils.isFastClick()) {
					(host as GuideUsageActivity).cancelAndFinish()
				}
			}
			// Types 6 to 9 close on every tap; any other type throws NullPointerException.
			6 -> {
				(host as GuideUsageActivity).cancelAndFinish()
			}
			7 -> {
				(host as GuideUsageActivity).cancelAndFinish()
			}
			8 -> {
				(host as GuideUsageActivity).cancelAndFinish()
			}
			9 -> {
				(host as GuideUsageActivity).cancelAndFinish()
			}
			else -> throw NullPointerException()
		}
	}

}
