/*
 * Forwards a submitted grade from the result screen's rating widget as score feedback through
 * UserDataSync, with a TrashResultRecommendListener as its listener; rating changes are ignored.
 * The view's context must be a BaseActivity, or the cast throws.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.widget.GradeView

class TrashResultScoreListener(private val presenterView: TrashResultRecommendView): GradeView.OnGradeListener {
    override fun onSubmit(rating: String?, score: Float?) {
        val activity = presenterView.context
        UserDataSync.submitFeedback(activity as BaseActivity, rating, null, "score", null, null, TrashResultRecommendListener(presenterView))
    }

    override fun onRatingChanged(rating: Float) {
    }
}
