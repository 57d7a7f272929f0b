package com.cylerix.android.keepbooster.data

/**
 * Posted when the server reports a new subscription status for the user.
 */
class UserLevelStateCommand
