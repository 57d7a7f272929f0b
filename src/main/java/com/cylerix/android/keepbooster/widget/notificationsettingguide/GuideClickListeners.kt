package com.cylerix.android.keepbooster.widget.notificationsettingguide

/**
 * The guide views' close icons all take the throttled click listener, their bodies the no-op one.
 */
internal typealias ThrottledClickListener2 = ThrottledClickListener
/**
 * Every numbered name, and ResultConsumer, is ThrottledClickListener itself, so a change to it
 * reaches all of them.
 */
internal typealias ThrottledClickListener3 = ThrottledClickListener
internal typealias ThrottledClickListener10 = ThrottledClickListener
internal typealias ResultConsumer = ThrottledClickListener

/**
 * All three NoOp names are the same photoimprove listener, and none adds behaviour.
 */
internal typealias NoOpClickListener = com.cylerix.android.keepbooster.ui.photoimprove.NoOpClickListener
internal typealias NoOpClickListener2 = com.cylerix.android.keepbooster.ui.photoimprove.NoOpClickListener
internal typealias NoOpClickListener3 = com.cylerix.android.keepbooster.ui.photoimprove.NoOpClickListener

/**
 * Selects the guide's text a second after it shows.
 */
internal typealias HighlightContentRunnable = TvContentHighlightRunnable
