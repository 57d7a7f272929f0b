package com.cylerix.android.keepbooster.data

/**
 * The file recovery trash scan finished: the event FileRecoveryActivity refreshes its pages on.
 */
typealias TrashScanEvent = EmptyMarkerTwo
