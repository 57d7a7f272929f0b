// Stand-in for Google Play Core's in-app review (a Play Store service, not here): only the members
// this app calls.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/** Asks the Play Store for a review flow: there is no Play Store here, so each request fails. */
public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forFailure(new IllegalStateException("no Play Store to review the app in"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forFailure(new IllegalStateException("no Play Store to review the app in"));
    }
}
