/*
 * Stores the ReviewInfo of a finished review request on the GradeView when the task succeeded. On
 * failure the field is left unchanged, so GradeRatingListener may take its feedback path.
 */
package com.cylerix.android.keepbooster.widget

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

internal class GradeReviewListener<ResultT>(private val gradeView: GradeView) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            gradeView.reviewInfo = request.result
        }
    }
}
