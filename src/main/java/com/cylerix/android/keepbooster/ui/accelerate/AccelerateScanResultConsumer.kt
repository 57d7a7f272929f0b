/*
 * Handles the item emitted by the app scan. It clears the running flag and reports the elapsed
 * scan time. When nothing was found it leaves for the detail screen; otherwise it switches the
 * activity into its result view. It reads and writes the activity's scan fields and views
 * directly, so it has to run on the main thread after scanStartTime was set.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.content.Intent
import android.view.View
import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.ScanTimeEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.pelrivik.android.base.coustom.view.PTitleBarView
import io.reactivex.functions.Consumer

class AccelerateScanResultConsumer(
    private val activity: AccelerateScanAndListActivity
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Unchecked cast; an item of any other type throws ClassCastException here.
        val resultPair = t as kotlin.Pair<ArrayList<AppInfoAccelerate>, String>

        activity.scanRunning = false

        // Integer division truncates: a scan of 2500 ms is reported as 2 seconds.
        EventReporter.reportEvent(
            ScanTimeEvent(7, (System.currentTimeMillis() - activity.scanStartTime) / 1000)
        )

        if (resultPair.first.isNullOrEmpty()) {
            activity.stopAnimations()
            val intent = Intent(activity, AccelerateDetailActivity::class.java)
            intent.putExtra("intent_skipperm", activity.skipPermCount)
            intent.putExtra("accelerate_from", activity.accelerateFrom)
            intent.putExtra("intent_param_mode", 0)
            activity.startActivity(intent)
            // Finishing after starting the detail screen keeps this scan screen out of the back
            // stack.
            activity.finish()
        } else {
            activity.titleBarView?.run {
                // result page menu layout and title
                setRightCustomLayout(R.layout.title_bar_right_accelerate_result)
                setSubPageTitle(R.string.accelerate_scan_result_title)
                setPageLeftVisible()
            }

            activity.scanResult = resultPair

            val accelerateScanView =
                activity.findViewById<AccelerateScanView>(R.id.accelerateScanView)
            accelerateScanView?.visibility = View.GONE

            activity.showResultReveal()
            activity.accelerateStatus = 1
        }
    }
}
