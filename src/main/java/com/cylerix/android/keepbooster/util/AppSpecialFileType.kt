package com.cylerix.android.keepbooster.util

/**
 * Marks an Int parameter of ActivityStarter that takes one of the AppSpecialFileType values.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AppSpecialFileType
