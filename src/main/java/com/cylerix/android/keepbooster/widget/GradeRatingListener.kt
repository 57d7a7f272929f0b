/*
 * Handles the first accepted rating change on a GradeView. A fast-click filter and the view's
 * reviewRequested flag let exactly one change through; that change records "grade_rating" in
 * preferences and forwards the rating to mOnGradeListener. A five-star rating opens the in-app
 * review flow when the review objects are ready, and hides the view once the flow completes. Any
 * other case slides the rating bar out after 500 ms and slides the feedback input area in, then
 * focuses its text field.
 */
package com.cylerix.android.keepbooster.widget

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

internal class GradeRatingListener(private val gradeView: GradeView) : SimpleRatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // The plain read skips the work cheaply once a rating has been handled; compareAndSet
        // below still lets only one of two racing calls win.
        if (gradeView.reviewRequested.get()) {
            return
        }

        if (gradeView.reviewRequested.compareAndSet(false, true)) {
            PreferenceHelper.getInstance().putBoolean("grade_rating", true)
            "setOnRatingBarChangeListener:$fromUser,rating$rating,ratingbar:${gradeView.findViewById<SimpleRatingBar>(R.id.ratingbar)?.rating}"
            gradeView.mOnGradeListener?.onRatingChanged(rating)
            // reviewInfo is filled asynchronously by GradeReviewListener and may still be null
            // here; in that case even a five-star rating takes the feedback path.
            if (rating >= 5 && gradeView.context != null && gradeView.reviewManager != null && gradeView.reviewInfo != null) {
                // The cast requires the view's context to be an Activity.
                val flow = gradeView.reviewManager!!.launchReviewFlow(gradeView.context as Activity, gradeView.reviewInfo!!)
                flow.addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        gradeView.setViewGone()
                    }
                })
            } else {
                gradeView.postDelayed({
                    if (gradeView == null) {
                        return@postDelayed
                    }
                    // Moves the rating bar from its place to one own width to the right over 500
                    // ms.
                    val slideOutAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
                    slideOutAction.duration = 500
                    gradeView.findViewById<ConstraintLayout>(R.id.cl_ratingbar)?.startAnimation(slideOutAction)
                    slideOutAction.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            gradeView.findViewById<ConstraintLayout>(R.id.cl_ratingbar)?.visibility = View.GONE
                            // Once the bar is gone, the title switches to the second prompt.
                            gradeView.findViewById<TextView>(R.id.tv_title)?.text = gradeView.context?.getString(R.string.sweeper_rate_prompt_title2)
                            // Enters from one own width to the left and ends at its normal
                            // position.
                            val slideInAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
                            slideInAction.duration = 500
                            // Kept INVISIBLE while it slides in, so it holds its layout space, and
                            // made VISIBLE only when the slide ends.
                            gradeView.findViewById<ConstraintLayout>(R.id.rl_edt)?.visibility = View.INVISIBLE
                            gradeView.findViewById<ConstraintLayout>(R.id.rl_edt)?.startAnimation(slideInAction)
                            slideInAction.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationRepeat(animation: Animation?) {
                                }

                                override fun onAnimationEnd(animation: Animation?) {
                                    gradeView.findViewById<ConstraintLayout>(R.id.rl_edt)?.visibility = View.VISIBLE
                                    // Any exception from requestFocus is swallowed so it cannot
                                    // escape the animation callback.
                                    try {
                                        gradeView.findViewById<EditText>(R.id.edt_content)?.requestFocus()
                                    } catch (e: Exception) {
                                    }
                                }

                                override fun onAnimationStart(animation: Animation?) {
                                }
                            })
                        }

                        override fun onAnimationStart(animation: Animation?) {
                        }
                    })
                }, 500)

            }
        }
    }
}
