/*
 * Runs a click callback only when ClickUtils.isFastClick() returns false; each of the three modes
 * behaves identically.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class SwitchClickListener constructor(
    private val mode: Int,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Modes 0, 1 and 2 share the same check, and any other mode value makes every click a
        // no-op.
        when (mode) {
            0 -> {
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            }
            1 -> {
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            }
            2 -> {
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            }
        }

    }

}
