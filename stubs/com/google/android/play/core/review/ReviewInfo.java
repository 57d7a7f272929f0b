// Stand-in for Google Play Core's in-app review (a Play Store service, not here): only the members
// this app calls.
package com.google.android.play.core.review;

/** What a review flow request hands back; the stand-in never makes one. */
public final class ReviewInfo {
    private ReviewInfo() {
    }
}
