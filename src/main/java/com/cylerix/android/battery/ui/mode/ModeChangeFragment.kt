/*
 * Shows the two battery-protection mode rows (low-level and timing) and, each time it resumes,
 * refreshes their on/off labels and the timing description from stored preferences. Clicks on the
 * rows go to ModeOptionClickListener with types 0 and 1. When the timing row lacks the exact-alarm
 * permission, the listener calls schedulePermissionPoll. That posts permissionPoller on the app
 * handler, which re-checks every second until the permission is granted or the activity goes away,
 * then replaces the activity with a fresh ModeActivity. Views are fetched through
 * findCachedViewById, whose map is emptied when the view is destroyed.
 */
package com.cylerix.android.battery.ui.mode

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper

class ModeChangeFragment : BaseFragment() {

    /**
     * Maps view ids to looked-up views. findCachedViewById creates it lazily, and it is emptied
     * when the view is destroyed so views from an old layout are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mode_change
    }

    override fun initData() {
    }

    override fun initListener() {
        // The listener keeps this fragment so it can open activities and start the permission
        // poll; row type 0 is low power, 1 is timing.
        val lowLevelLayout = findCachedViewById(R.id.ll_low_level) as LinearLayout?
        if (lowLevelLayout != null) {
            lowLevelLayout.setOnClickListener(ModeOptionClickListener(0, this))
        }
        val timingLayout = findCachedViewById(R.id.ll_timing) as LinearLayout?
        if (timingLayout != null) {
            timingLayout.setOnClickListener(ModeOptionClickListener(1, this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps findCachedViewById from handing back views of the destroyed layout
        // after the fragment's view is recreated.
        viewCache?.clear()
    }

    /**
     * Runs on every return to the screen, so the labels reflect preferences that changed while it
     * was hidden.
     */
    override fun onResume() {
        super.onResume()
        EventStatistics.logEvent("BatteryProtection_ModeChange_Show")
        // A stored -1, which is also the default for a missing key, means low-battery protection
        // is off.
        if (PreferenceHelper.getInstance().getInt("low_battery_value", -1) == -1) {
            val lowPowerSwitch = findCachedViewById(R.id.switch_low_power) as TextView?
            if (lowPowerSwitch != null) {
                lowPowerSwitch.text = getString(R.string.BatteryProtection_Mode_Detail_NotOpened)
            }
        } else {
            val lowPowerSwitch = findCachedViewById(R.id.switch_low_power) as TextView?
            if (lowPowerSwitch != null) {
                lowPowerSwitch.text = getString(R.string.BatteryProtection_Mode_Detail_Opened)
            }
        }
        // Timing counts as off when no start hour is stored. The description then gets the generic
        // change text, and the method returns before reading the other timing keys.
        val startHour = PreferenceHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            val timingSwitch = findCachedViewById(R.id.switch_timing) as TextView?
            if (timingSwitch != null) {
                timingSwitch.text = getString(R.string.BatteryProtection_Mode_Detail_NotOpened)
            }
            val timingDesc = findCachedViewById(R.id.tv_timing_desc) as TextView?
            if (timingDesc != null) {
                timingDesc.text = getString(R.string.BatteryProtection_Change)
                return
            }
            return
        }
        val timingSwitch = findCachedViewById(R.id.switch_timing) as TextView?
        if (timingSwitch != null) {
            timingSwitch.text = getString(R.string.BatteryProtection_Mode_Detail_Opened)
        }
        // These keys are read only once a start hour exists; the end hour falls back to 0, the
        // minutes to -1.
        val startMinute = PreferenceHelper.getInstance().getInt("battery_timing_start_minute", -1)
        val endHour = PreferenceHelper.getInstance().getInt("battery_timing_end_hour", 0)
        val endMinute = PreferenceHelper.getInstance().getInt("battery_timing_end_minute", -1)
        val startHourText = BatteryModeHelper.padTwoDigits(startHour)
        val startMinuteText = BatteryModeHelper.padTwoDigits(startMinute)
        val endHourText = BatteryModeHelper.padTwoDigits(endHour)
        val endMinuteText = BatteryModeHelper.padTwoDigits(endMinute)
        val string = getString(R.string.BatteryProtection_Mode_SwitchTo)
        // The index is found in the raw template and stays valid after the first substitution,
        // because no text before it changes.
        val startIndex = string.indexOf("%1\$s")
        val startTime = "$startHourText:$startMinuteText"
        val endTime = "$endHourText:$endMinuteText"
        val mode = PreferenceHelper.getInstance().getInt("battery_timing_mode", 0)
        if (startIndex != -1) {
            // Fill the placeholders by hand so the inserted values can be highlighted
            val withStart = string.replace("%1\$s", startTime, false)
            // This search runs after the start time is inserted, so the index already includes its
            // length. For "From %1$s to %2$s" with startTime "08:30", "%1$s" sits at 5 and the
            // result "From 08:30 to %2$s" puts "%2$s" at 14.
            val endIndex = withStart.indexOf("%2\$s")
            // A template missing a later placeholder falls back to normal formatting, with no
            // highlights.
            if (endIndex == -1) {
                (findCachedViewById(R.id.tv_timing_desc) as TextView).text =
                    getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString())
                return
            }
            val withEnd = withStart.replace("%2\$s", endTime, false)
            val modeIndex = withEnd.indexOf("%3\$s")
            if (modeIndex == -1) {
                (findCachedViewById(R.id.tv_timing_desc) as TextView).text =
                    getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString())
                return
            }
            // The mode name from BatteryModeHelper is substituted last, so modeIndex, found on
            // withEnd, already includes both time lengths.
            val spannableString = SpannableString(withEnd.replace("%3\$s", BatteryModeHelper.getModeName(mode), false))
            val startTimeLength = startTime.length
            val endTimeLength = endTime.length
            val modeNameLength = BatteryModeHelper.getModeName(mode).length
            // SPAN_EXCLUSIVE_EXCLUSIVE means text typed at either edge of a span is not
            // coloured. The indices hold because each placeholder is replaced before the next is
            // searched. For example, with "%1$s" at 10 and "08:30" inserted, the span covers 10 to
            // 15.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context ?: BaseApp.getInstance(), R.color.t3)), startIndex, startIndex + startTimeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context ?: BaseApp.getInstance(), R.color.t3)), endIndex, endIndex + endTimeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context ?: BaseApp.getInstance(), R.color.t3)), modeIndex, modeIndex + modeNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val timingDesc = findCachedViewById(R.id.tv_timing_desc) as TextView?
            if (timingDesc != null) {
                timingDesc.text = spannableString
                return
            }
            return
        }
        // Reached when the template has no "%1$s"; the text is formatted normally with no coloured
        // spans.
        val timingDesc = findCachedViewById(R.id.tv_timing_desc) as TextView?
        if (timingDesc != null) {
            timingDesc.text = getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString())
        }
    }

    companion object {
        /**
         * Starts the poll one second from now on the app-wide handler; any throwable from posting
         * is swallowed.
         */
        fun schedulePermissionPoll(fragment: ModeChangeFragment) {
            try {
                BaseApp.getHandler().postDelayed(fragment.permissionPoller, 1000L)
            } catch (ignored: Throwable) {
            }
        }
    }

    // Checks every second whether the alarm permission was granted, then reopens the mode screen
    private val permissionPoller = object : Runnable {
        override fun run() {
            val context = this@ModeChangeFragment.context
            val activity = this@ModeChangeFragment.activity
            // Polling stops once the fragment is detached or its activity is finishing, so the
            // handler does not keep re-posting for a gone screen.
            if (context == null || activity == null || activity.isFinishing) {
                BaseApp.getHandler().removeCallbacks(this)
                return
            }
            // Not granted yet, so the runnable re-posts itself for another check one second later.
            if (!PermissionsHelper.canScheduleExactAlarms(activity)) {
                BaseApp.getHandler().postDelayed(this, 1000L)
                return
            }
            EventStatistics.logEvent("Android12_AlarmPermission_Enabled", "ModeChange")

            // Drops any queued copy of this runnable before navigating, so no further checks run.
            BaseApp.getHandler().removeCallbacks(this)
            // Finishing and restarting happen on the UI thread, and the activity is read again
            // because it may have changed since the check. ModeActivity receives "extra_from" set
            // to 1.
            BaseApp.runOnUiThread {
                val currentActivity = this@ModeChangeFragment.activity
                if (currentActivity != null && !currentActivity.isFinishing) {
                    currentActivity.finish()
                    val intent = Intent(currentActivity, ModeActivity::class.java)
                    intent.putExtra("extra_from", 1)
                    currentActivity.startActivity(intent)
                }
            }
        }
    }

    override fun initView(view: View?, bundle: Bundle?) {
        super.initView(view, bundle)
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * Checks the cache first. On a miss it searches the fragment's root view and stores the
     * result, and it returns null while the fragment has no view. A stored null counts as a miss,
     * so that id is searched again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
