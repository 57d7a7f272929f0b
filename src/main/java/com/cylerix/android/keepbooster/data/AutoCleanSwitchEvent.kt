package com.cylerix.android.keepbooster.data

/**
 * The auto clean switch or time change, posted as the auto junk clean command that KeepLiveService
 * listens for.
 */
typealias AutoCleanSwitchEvent = AutoJunkFileCommand
