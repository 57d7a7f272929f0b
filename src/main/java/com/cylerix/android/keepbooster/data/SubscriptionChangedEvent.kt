package com.cylerix.android.keepbooster.data

/**
 * The subscription status changed: the command UserDataSync posts with the new status.
 */
typealias SubscriptionChangedEvent = UserLevelStateCommand
