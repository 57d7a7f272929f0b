/*
 * Starts the step-1 reveal animation of AppSpecialGuideDialog on the first pre-draw pass after it
 * is registered, painting with the guide color and growing from the given screen location.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.special.view.GuideRevealView

class Step1PreDrawListener(private val observer: ViewTreeObserver, private val dialog: AppSpecialGuideDialog, private val location: IntArray) : ViewTreeObserver.OnPreDrawListener {


    override fun onPreDraw(): Boolean {
        // Removing itself first makes the reveal start only once and not on every frame; returning
        // true lets the current draw go ahead.
        observer.removeOnPreDrawListener(this)
        dialog.requireView().findViewById<GuideRevealView>(R.id.view_ani_step1)?.setFillPaintColor(ContextCompat.getColor(dialog.requireContext(), R.color.special_guide_color))
        dialog.requireView().findViewById<GuideRevealView>(R.id.view_ani_step1)?.startFromLocation(location)
        return true
    }


}
