package com.cylerix.android.keepbooster.widget

import com.google.android.play.core.review.ReviewInfo

/**
 * Keeps the ReviewInfo of a review flow request for the grade card.
 */
internal typealias ReviewFlowListener = GradeReviewListener<ReviewInfo>
