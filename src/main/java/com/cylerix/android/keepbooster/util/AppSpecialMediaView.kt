package com.cylerix.android.keepbooster.util

/**
 * Holds the annotation for the view type that ActivityStarter.startAppSpecialMediaView takes.
 */
object AppSpecialMediaView {
    /**
     * It has source retention: it only guides callers and is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaType
}
