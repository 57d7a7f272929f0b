/*
 * Runs an endless slide-and-fade loop over three drawable images in a single image view.
 * switchImage shows one image, decoding and caching its bitmap on first use, and animates it
 * either in from the right or out to the left. Each animation's end listener starts the next step,
 * giving the order image 1 in, image 1 out, image 2 in, and so on back to image 1. Nothing
 * animates until setCarouselStyle picks an image set and starts the loop; recycleBitmaps frees the
 * cached bitmaps and release also frees the animator.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_carousel_view.view.*

class CarouselView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    // Image ids in display order; position 0, 1 and 2 map to firstBitmap, secondBitmap and
    // thirdBitmap.
    private var resIds = arrayListOf(R.drawable.guide_pic1, R.drawable.guide_pic2, R.drawable.guide_pic3)
    // Holds only the current step's animator, because every step replaces it with a new one.
    private var animator: ObjectAnimator? = null
    // Decoded lazily by switchImage and kept until recycleBitmaps, so each image is decoded once
    // per image set rather than once per step.
    private var firstBitmap: Bitmap? = null
    private var secondBitmap: Bitmap? = null
    private var thirdBitmap: Bitmap? = null

    // If inflation fails, the error is swallowed and iv_switch_pic is absent; the as? casts below
    // then give null, so image and animator calls do nothing.
    init {
        try {
            LinearLayout.inflate(context, R.layout.layout_carousel_view, this)
        } catch (e: Throwable) {
        }
    }

    private fun decodeBitmapFromRawResource(context: Context, resId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves memory but
        // gives up transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        // Any failure to open or decode gives null; switchImage then keeps the view's current
        // image and still animates.
        return try {
            val stream = context.resources.openRawResource(resId)
            BitmapFactory.decodeStream(stream, null, options)
        } catch (e: Throwable) {
            null
        }
    }

    // start2Mid set to true means the image slides in; false means it slides out.
    private fun switchImage(resId: Int, start2Mid: Boolean) {
        try {
            // An id that is not in the current resIds sets no image but still animates the view.
            when (resId) {
                resIds[0] -> {
                    // Decoded only when nothing is cached yet; a decode that returned null is
                    // tried again the next time this image comes up.
                    if (null == firstBitmap) {
                        firstBitmap = decodeBitmapFromRawResource(context, resId)
                    }
                    if (null != firstBitmap && firstBitmap?.isRecycled != true) {
                        (iv_switch_pic as? AppCompatImageView)?.setImageBitmap(firstBitmap)
                    }
                }
                resIds[1] -> {
                    if (null == secondBitmap) {
                        secondBitmap = decodeBitmapFromRawResource(context, resId)
                    }
                    if (null != secondBitmap && secondBitmap?.isRecycled != true) {
                        (iv_switch_pic as? AppCompatImageView)?.setImageBitmap(secondBitmap)
                    }
                }
                resIds[2] -> {
                    if (null == thirdBitmap) {
                        thirdBitmap = decodeBitmapFromRawResource(context, resId)
                    }
                    if (null != thirdBitmap && thirdBitmap?.isRecycled != true) {
                        (iv_switch_pic as? AppCompatImageView)?.setImageBitmap(thirdBitmap)
                    }
                }
            }
            // Sliding in moves translationX from 50 to 0 and sliding out moves it from 0 to -50,
            // so an image enters 50 px from the right and leaves 50 px to the left.
            val move = PropertyValuesHolder.ofFloat("translationX", if (start2Mid) {
                50f
            } else {
                0f
            }, if (start2Mid) {
                0f
            } else {
                -50f
            })
            // Fades from 0 to 1 while sliding in and from 1 to 0 while sliding out, so the view is
            // fully transparent when the image is swapped.
            val alpha = PropertyValuesHolder.ofFloat("alpha", if (start2Mid) {
                0f
            } else {
                1f
            }, if (start2Mid) {
                1f
            } else {
                0f
            })
            animator = (iv_switch_pic as? AppCompatImageView)?.let {
                ObjectAnimator.ofPropertyValuesHolder(it, move, alpha)
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // Each image slides in, then slides out, before the next one slides in.
                override fun onAnimationEnd(animation: Animator) {
                    // An id matching neither of the first two entries, including an id from an
                    // older set after setCarouselStyle, falls to the last branch.
                    when (resId) {
                        resIds[0] -> {
                            if (start2Mid) {
                                switchImage(resIds[0], false)
                            } else {
                                switchImage(resIds[1], true)
                            }
                        }
                        resIds[1] -> {
                            if (start2Mid) {
                                switchImage(resIds[1], false)
                            } else {
                                switchImage(resIds[2], true)
                            }
                        }
                        else -> {
                            if (start2Mid) {
                                switchImage(resIds[2], false)
                            } else {
                                switchImage(resIds[0], true)
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            // Each step lasts 600 ms at constant speed, so one image takes 1.2 s from entering to
            // leaving.
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 600
            animator?.start()
        } catch (e: Throwable) {
        }
    }

    fun pauseAnimation() {
        animator?.cancelAnimAndRemoveListeners()
    }

    fun resumeAnimation() {
        animator?.onPause()
    }

    fun startAnimation() {
        animator?.onResume()
    }

    fun recycleBitmaps() {
        // The view's drawable is cleared first so that it never draws a bitmap recycled below.
        try {
            (iv_switch_pic as? AppCompatImageView)?.setImageDrawable(null)
            firstBitmap?.apply {
                if (!this.isRecycled) {
                    recycle()
                }
            }
            // Each field is nulled so the next switchImage decodes the image again instead of
            // using a recycled bitmap.
            firstBitmap = null
            secondBitmap?.apply {
                if (!this.isRecycled) {
                    recycle()
                }
            }
            secondBitmap = null
            thirdBitmap?.apply {
                if (!this.isRecycled) {
                    recycle()
                }
            }
            thirdBitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        animator?.release()
        recycleBitmaps()
    }


    fun setCarouselStyle(type: Int) {
        // Types 1 to 3 each pick an image set; any other type keeps the current set but still
        // restarts the loop.
        resIds = when (type) {
            1 -> arrayListOf(R.drawable.guide_pic1, R.drawable.guide_pic2, R.drawable.guide_pic3)
            2 -> arrayListOf(R.drawable.guide_memory1, R.drawable.guide_memory2, R.drawable.guide_memory3)
            3 -> arrayListOf(R.drawable.guide_cpu1, R.drawable.guide_cpu2, R.drawable.guide_cpu3)
            else -> resIds
        }
        // The cached bitmaps belong to the old ids, so they are recycled before the loop restarts
        // with the first image sliding in.
        recycleBitmaps()
        switchImage(resIds[0], true)
    }
}
