package com.cylerix.android.keepbooster.util

/**
 * Marks the show type handed to the special-clean media screens under
 * "intent_app_special_show_type"; they read 0 as the plain list by date, 1 and 2 as delete modes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AppSpecialShowType {
    companion object {
        /**
         * Only the plain mode has a constant here; modes 1 and 2 have none.
         */
        const val SHOW_MODE_BY_DATE = 0
    }
}
