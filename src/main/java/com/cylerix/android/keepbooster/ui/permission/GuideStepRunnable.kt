/*
 * Runs the last two steps of the four-view guide: views[2] replaces views[1] at once, and views[3]
 * replaces views[2] 3000 ms later.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewBase
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3
import java.util.ArrayList

/**
 * views needs four entries. If there is no guideView3, the safe call posts nothing and views[3]
 * never appears.
 */
internal class GuideStepRunnable(private val views: ArrayList<NotiSetGuideViewBase?>, private val activity: GuideUsageActivity, i:Int) : Runnable {
	override fun run() {
		views[1]?.visibility = View.GONE
		views[2]?.visibility = View.VISIBLE
		views[2]?.playAnimation()
		(activity.findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.postDelayed(object : Runnable {
			override fun run() {
				views[2]?.visibility = View.GONE
				views[3]?.visibility = View.VISIBLE
				views[3]?.playAnimation()
			}
		}, 3000)
	}
}
