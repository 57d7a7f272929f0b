package com.cylerix.android.keepbooster.data

/**
 * Posted when the user has logged in.
 */
class LoginEvent
