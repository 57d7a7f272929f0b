/*
 * Swaps the first notification-settings guide view for the second and starts the second one's
 * animation: the OPPO views for type 0, the MIUI views for type 1. GuideUsageActivity either posts
 * it after a delay or runs it at once, depending on the stored guide type.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi2
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_2

class GuideRevealRunnable(private val type: Int, private val host: Any) : Runnable {
	override fun run() {
		// Only types 0 and 1 are handled; any other type throws NullPointerException.
		when (type) {
			// A missing view makes the safe call skip that step, while a view of another class
			// throws ClassCastException.
			0 -> {
				((host as GuideUsageActivity).findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.setVisibility(View.GONE)
				((host as GuideUsageActivity).findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.setVisibility(View.VISIBLE)
				((host as GuideUsageActivity).findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.animateIcon()
			}
			1 -> {
				((host as GuideUsageActivity).findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1?)?.setVisibility(View.GONE)
				((host as GuideUsageActivity).findCachedViewById(R.id.guideViewMiUi2) as NotiSetGuideViewByMiUi2?)?.setVisibility(View.VISIBLE)
				((host as GuideUsageActivity).findCachedViewById(R.id.guideViewMiUi2) as NotiSetGuideViewByMiUi2?)?.playAnimation()
			}
			else -> throw NullPointerException()
		}
	}
}
