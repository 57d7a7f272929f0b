/*
 * A vertical layout built in code: the battery scan animation, then the percent text, then the
 * name of the app being scanned. Each child is given a resource id so it can be found by that id,
 * and findCachedView keeps what it finds. Setting the view to GONE from a shown state tells the
 * exit listener once.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R

/**
 * The battery scan screen: the scanning battery, the app being scanned (tvScanIng) and the
 * percent done.
 */
class BatteryScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnExitListener {
        fun onExit()
    }

    /**
     * Child views by id; only lookups that succeed are cached, so a missing id is searched again
     * each time.
     */
    private val views = SparseArray<View>()
    private var exitListener: OnExitListener? = null
    private val scanAnimView = BatteryScanAnimView(context).apply { id = R.id.lottie_scan }
    private val scanningText = TextView(context).apply { id = R.id.tvScanIng; gravity = Gravity.CENTER }
    private val percentText = TextView(context).apply { id = R.id.tv_percent; gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(scanAnimView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(percentText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(scanningText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The screen starts out showing "0%".
        updatePercent(0)
    }

    fun findCachedView(id: Int): View? {
        var view = views.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                views.put(id, view)
            }
        }
        return view
    }

    fun updatePercent(percent: Int) {
        // The value is not clamped, so 150 shows as "150%".
        percentText.text = "$percent%"
    }

    /**
     * Plays the scanning battery again, after a dialog paused it.
     */
    fun playScanAnim() {
        scanAnimView.resumeScan()
    }

    fun reportShow(hasPermission: Boolean) {
        // State is always sent as 0, and Permission as 1 or 0.
        EventStatistics.logKeyValues("Sum_Battry_Scanning_Show", "State", 0, "Permission", if (hasPermission) 1 else 0)
    }

    fun setOnExitListener(listener: OnExitListener?) {
        exitListener = listener
    }

    /**
     * Hiding the scan view ends the scan screen, which the exit listener hears.
     */
    override fun setVisibility(visibility: Int) {
        // Only a change from visible or invisible to GONE fires the listener, so setting GONE
        // again does not fire it twice.
        val wasShown = getVisibility() != GONE
        super.setVisibility(visibility)
        if (wasShown && visibility == GONE) {
            exitListener?.onExit()
        }
    }
}
