/*
 * Picks the header colors for the deep-clean screen from the selection flag and the number of
 * bytes found. A selected item or a small size sets a static blue gradient at once. Larger sizes
 * set the status and title bar colors, animate the top_head background between two colors over 500
 * ms, and then swap in a gradient drawable. The animator is returned so the caller can hold or
 * cancel it; it is null on the static path.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.LinearLayout
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R

/**
 * Tints the status bar and the top header by the size of the trash found:
 * blue up to 1 GB, orange up to 2 GB, red above.
 */
fun BaseActivity.changeTopStatusColor(isSelected: Boolean, cleanSize: Long): ValueAnimator? {
    var objectAnimator: ObjectAnimator? = null
    // 1073741824 is 1 GiB, so a size of 1 GiB or less, or any selected state, skips the animation;
    // for example, 800 MB stays blue.
    if (isSelected || cleanSize <= 1073741824L) {
        setBackgroundColorRes(R.color.depth_clean_top_normal)
        setTitleBarBackgroundRes(R.color.depth_clean_top_normal)
        findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_blue)
    } else {
        try {
            var colorDark: Int
            var colorLight: Int
            // Above 2 GiB (2147483648) the warn resources are used; from just over 1 GiB up to
            // exactly 2 GiB the danger resources are used.
            if (cleanSize > 2147483648L) {
                setBackgroundColorRes(R.color.depth_clean_top_warn)
                setTitleBarBackgroundRes(R.color.depth_clean_top_warn)
                colorDark = Color.rgb(0x07, 0x57, 0xD4)
                colorLight = Color.rgb(0xEC, 0x32, 0x4B)
            } else {
                setBackgroundColorRes(R.color.depth_clean_top_danger)
                setTitleBarBackgroundRes(R.color.depth_clean_top_danger)
                colorDark = Color.rgb(0x07, 0x57, 0xD4)
                colorLight = Color.rgb(0xFF, 0x90, 0x00)
            }
            // The backgroundColor property makes the animator call setBackgroundColor on top_head,
            // and ArgbEvaluator interpolates each color channel rather than the raw int.
            objectAnimator = ObjectAnimator.ofInt(findViewById<LinearLayout>(R.id.top_head), "backgroundColor", colorDark, colorLight)
            objectAnimator?.run {
                duration = 500
                setEvaluator(ArgbEvaluator())
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Both end and cancel leave the header on the final gradient, chosen with a >=
                    // 2 GiB test, unless the activity is finishing.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isFinishing) {
                            return
                        }
                        if (cleanSize >= 2147483648L) {
                            findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_large)
                        } else {
                            findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_small)

                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (isFinishing) {
                            return
                        }
                        if (cleanSize >= 2147483648L) {
                            findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_large)
                        } else {
                            findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_small)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
        } catch (e: Exception) {
            if (isFinishing) {
                return objectAnimator
            }
            if (cleanSize >= 2147483648L) {
                findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_large)
            } else {
                findViewById<LinearLayout>(R.id.top_head)?.setBackgroundResource(R.drawable.gradient_top_small)
            }
        }
    }
    return objectAnimator
}
