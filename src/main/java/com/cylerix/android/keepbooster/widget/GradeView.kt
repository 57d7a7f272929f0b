/*
 * Shows a card asking the user for a star rating and written feedback, and decides whether the
 * card should appear at all. The init block inflates the layout and wires its controls: the close
 * icon records a close count and time in PreferenceHelper and slides the card away, submit hands
 * non-empty text and the rating to mOnGradeListener, rating changes are forwarded, and typing
 * updates a character counter. showIfNeeded combines a remote config switch, a stored
 * "grade_rating" flag and the stored close history to pick visibility. When the card is shown, it
 * also asks the Play review API for a review flow and passes the result to ReviewFlowListener with
 * this view.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.getConfig
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GradeView @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet), TextWatcher {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Internal, so other code in the same module can read and set the review state; reviewManager
     * is created in showIfNeeded.
     */
    internal var reviewManager: ReviewManager? = null
    internal var reviewInfo: ReviewInfo? = null
    internal val reviewRequested = AtomicBoolean(false)
    var mOnGradeListener: OnGradeListener? = null

    init {
        try {
            // An inflate failure is only logged, which is why the lookups below use ?. and become
            // no-ops when a view is missing.
            LayoutInflater.from(context).inflate(R.layout.layout_grade_view, this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        findViewById<AppCompatImageView>(R.id.iv_del)?.setOnClickListener {
            // Each tap on close adds one to the stored count that showIfNeeded uses to pick the
            // cooldown.
            PreferenceHelper.getInstance().putInt("grade_close_count", PreferenceHelper.getInstance().getInt("grade_close_count", 0) + 1)

            // The stored time of the latest close; any value other than -1 tells showIfNeeded the
            // card has been closed before.
            PreferenceHelper.getInstance().putLong("grade_close_time", System.currentTimeMillis())

            setViewGone()
        }
        findViewById<Button>(R.id.btn_submit)?.setOnClickListener {
            SpanUtil.hideKeyboard(findViewById<EditText>(R.id.edt_content))

            val content = findViewById<EditText>(R.id.edt_content)?.text?.toString()
            // The listener is called only for text AdDataUtil.isNotEmpty accepts; the rating
            // passed is null when the rating bar is absent.
            if (AdDataUtil.isNotEmpty(content)) {
                mOnGradeListener?.onSubmit(content, findViewById<SimpleRatingBar>(R.id.ratingbar)?.rating)
            }
        }

        findViewById<SimpleRatingBar>(R.id.ratingbar)?.setOnRatingBarChangeListener(object : SimpleRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(simpleRatingBar: SimpleRatingBar, rating: Float, fromUser: Boolean) {
                // Forwarded on every change, since fromUser is not checked.
                mOnGradeListener?.onRatingChanged(rating)
            }
        })
        findViewById<EditText>(R.id.edt_content)?.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        // Shows the current text length, or DEFAULT_VALUE (0) when the text is null.
        findViewById<TextView>(R.id.tv_input_cur).setText((s?.toString()?.length?:DEFAULT_VALUE).toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    fun showIfNeeded(ishighlight: Boolean): Boolean {
        var isShow = false
        // Everything depends on the config value being exactly "1"; a null config or any other
        // value leaves isShow false and hides the card.
        if ("1".equals(getConfig()?.score_feedback_entry_switch)) {
            // A stored true for "grade_rating" suppresses the card no matter what the close
            // history says.
            if (!PreferenceHelper.getInstance().getBoolean("grade_rating", false)) {
                val close_time = PreferenceHelper.getInstance().getLong("grade_close_time", -1L)
                if (-1L != close_time) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val closeCount = PreferenceHelper.getInstance().getInt("grade_close_count", DEFAULT_VALUE)

                    // Worked case: closed 4 days ago, count 1 exceeds the 3-day wait and the card
                    // shows; with count 2 the same 4 days stays hidden until more than 7 days
                    // pass.
                    when (closeCount) {
                        // 第一次关闭，三天内不弹提示
                        1 -> {
                            if (currentTimeMillis - close_time > TimeUnit.DAYS.toMillis(3)) {
                                isShow = true
                            }
                        }

                        // 第二次关闭，7天内不弹
                        2 -> {
                            if (currentTimeMillis - close_time > TimeUnit.DAYS.toMillis(7)) {
                                isShow = true
                            }
                        }

                        // 第三次及以上，任何事都不弹提示
                        else -> {
                            // The else branch covers count 0 (a close time but no count), which
                            // shows, and counts of 3 or more, which never show.
                            if (closeCount < 3) {
                                isShow = true
                            }
                        }
                    }
                } else {
                    // 用户未关闭过
                    isShow = true
                }
            }
        }
        if (isShow) {
            setBackgroundResource(ishighlight)
            try {
                // Only reached when the card will be shown; requestReviewFlow completes
                // asynchronously, and any Exception or OutOfMemoryError is swallowed, leaving the
                // card visible without review data.
                reviewManager = ReviewManagerFactory.create(context)

                reviewManager?.requestReviewFlow()?.addOnCompleteListener(ReviewFlowListener(this))
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {}
        } else {
            isShow = false
        }
        // Set on every call, so a call that decides against showing also hides a card shown
        // earlier.
        visibility = if (isShow) View.VISIBLE else View.GONE
        return isShow
    }

    fun setBackgroundResource(ishighlight: Boolean) {
        try {
            // A highlighted card gets bg_feature_card, otherwise bg_grade_normal.
            findViewById<ConstraintLayout>(R.id.rl_grade_view)?.setBackgroundResource(if (ishighlight) {
                R.drawable.bg_feature_card
            } else {
                R.drawable.bg_grade_normal
            })
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }


    fun setViewGone() {
        // X moves from 0 to 1.0 times the view's own width with Y fixed, so the card slides fully
        // out to the right over 500 ms.
        var translateAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f)
        translateAnimation.duration = 500
        startAnimation(translateAnimation)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                SpanUtil.hideKeyboard(findViewById<EditText>(R.id.edt_content))
                // Going GONE only when the animation ends keeps the slide visible; the keyboard is
                // hidden first in case the text field had focus.
                visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
    }

    /**
     * Callbacks for the host: onSubmit gets the non-empty feedback and a possibly null rating,
     * onRatingChanged gets each new rating.
     */
    interface OnGradeListener {
        fun onSubmit(content: String?, grade: Float?)
        fun onRatingChanged(rating: Float)
    }
}
