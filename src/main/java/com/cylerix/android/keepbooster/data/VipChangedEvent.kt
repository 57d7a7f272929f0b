package com.cylerix.android.keepbooster.data

/**
 * The user's VIP state was refreshed: the event UserDataSync posts after saving the user.
 */
typealias VipChangedEvent = EmptyPlaceholder
