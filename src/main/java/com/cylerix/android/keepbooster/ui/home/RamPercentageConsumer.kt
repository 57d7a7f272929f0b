/*
 * Rx consumer that takes an IntBoxOne amount and converts it to a percentage of total device
 * memory. It subtracts that from the percentage shown on screen, stores the difference in
 * TrashScanner and then refreshes the RAM info.
 */
package com.cylerix.android.keepbooster.ui.home

import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.IntBoxOne
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.functions.Consumer

class RamPercentageConsumer<T>(private val fragment: MainFragment) : Consumer<T> {
    override fun accept(t: T) {
        val it = t as IntBoxOne
        if (fragment.findViewCached<SemiBoldTextView>(R.id.ramPercentage) != null) {
            try {
                // Parsing the label after stripping "%" throws on non-numeric text; the catch then
                // skips both the store and the refresh.
                val currentPercent = fragment
                    .findViewCached<SemiBoldTextView>(R.id.ramPercentage)!!
                    .text.toString().replace("%", "").toFloat()
                // Example: value 512 with 4 GB total gives 51200 / 4096 = 12.5, so a label of
                // "60%" stores 47.5.
                val totalPercent = it.value * 100F / (DeviceUtils.getTotalMemoryGb() * 1024)
                TrashScanner.getInstance().setUsagePercent(currentPercent - totalPercent)
                fragment.updateRamInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
