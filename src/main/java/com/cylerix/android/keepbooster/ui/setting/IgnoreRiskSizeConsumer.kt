package com.cylerix.android.keepbooster.ui.setting

import android.widget.TextView
import com.cylerix.android.keepbooster.R
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Adds each emitted count to a counter shared across emissions and shows the running total in
 * tv_ignore_risk_size. A total of 0 or less shows an empty text. For example, emissions 2 and then
 * 3 display "5".
 */
class IgnoreRiskSizeConsumer constructor(
    private val activity: SettingActivity,
    private val counter: Ref.IntRef
    ) : Consumer<Int> {
    override fun accept(count: Int) {
        // Skips both the addition and the UI update once the activity is finishing.
        if (!activity.isFinishing) {
            counter.element = counter.element + count
            activity.findViewById<TextView>(R.id.tv_ignore_risk_size)?.setText(if (counter.element > 0) counter.element.toString() else "")
        }
    }
}
