package com.cylerix.android.keepbooster.data

/**
 * The auto junk clean switch command, the one KeepLiveService listens for.
 */
typealias AutoJunkCommand = AutoJunkFileCommand
