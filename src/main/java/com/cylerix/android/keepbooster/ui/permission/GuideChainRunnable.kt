/*
 * Advances the guide one step: hides views[0], shows and animates views[1], then posts runnable to
 * run 3000 ms later through guideView3.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewBase
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3
import java.util.ArrayList

/**
 * views needs at least two entries or indexing throws; null entries are skipped.
 */
internal class GuideChainRunnable(private val views: ArrayList<NotiSetGuideViewBase?>, private val runnable: Runnable, private val activity: GuideUsageActivity, i: Int) : Runnable {
	override fun run() {
		views[0]?.visibility = View.GONE
		views[1]?.visibility = View.VISIBLE
		views[1]?.playAnimation()
		(activity.findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3).postDelayed(runnable, 3000)
	}

}
