/*
 * Rx consumer that casts each item to String and makes the activity refresh its selection count
 * with its current selectedCount and a second value of 0.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class CleanStartConsumer : io.reactivex.functions.Consumer<Any> {
    private final var activity: DepthCleanVideoOrVoiceActivity;

    public constructor(activity: DepthCleanVideoOrVoiceActivity) : super() {
        this.activity = activity
    }

    override fun accept(t: Any) {
        // An item that is not a String throws ClassCastException here.
        val t = t as String
        var size: Int = this.activity.selectedCount
        this.activity.updateSelectCount(size, 0)
    }
}
