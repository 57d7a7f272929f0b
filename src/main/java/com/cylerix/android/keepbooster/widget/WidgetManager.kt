package com.cylerix.android.keepbooster.widget

/**
 * Whether the app's floating widgets may show; screens that need the whole window turn it off.
 */
object WidgetManager {
    /**
     * Widgets start enabled. Volatile, so every thread sees the latest setting.
     */
    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
