package com.cylerix.android.keepbooster.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

/**
 * Permission prompt of guide mode 3, shown over an app's settings page: a hand taps the switch
 * that turns the permission off, again and again, until the prompt is closed.
 */
class ClosePermissionView(context: Context?) : PermissionViewBase(context, 0) {

    private var handAnimator: ObjectAnimator? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.view_close_permission
    }

    override fun getGuideFloatViewMode(): Int {
        return 3
    }

    override fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.dp_235)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<AppCompatImageView>(R.id.btn_close_guide)?.setOnClickListener { _: View? ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            PermissionViewManager.dismissClosePermission(true)
        }
        val switch = findViewById<AppCompatCheckBox>(R.id.guideSwitch)
        // The switch starts on, the state the hand keeps turning off.
        switch?.isChecked = true
        // Without the hand image no animation runs, and the switch stays on.
        val hand = findViewById<AppCompatImageView>(R.id.img_hand) ?: return
        val distance = 12 * resources.displayMetrics.density
        // The hand starts 12 dp below its layout position, rises to it at the midpoint and drops
        // back. One cycle takes 1.2 s.
        handAnimator = ObjectAnimator.ofFloat(hand, "translationY", distance, 0f, distance).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // The switch flips off at the bottom of each tap and on again as the hand lifts.
                switch?.isChecked = it.animatedFraction < 0.5f
            }
            start()
        }
    }

    fun stopAnimation() {
        // Removing the listeners also stops the switch updates. Clearing the field makes a second
        // call do nothing.
        handAnimator?.cancelAnimAndRemoveListeners()
        handAnimator = null
    }
}
