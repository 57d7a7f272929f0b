/*
 * Function taking an Int whose invocation ignores the value and does nothing.
 */
package com.cylerix.android.keepbooster.ui.weather

internal object RequestWeatherNowCallback : Function1<Int, Unit> {
    override fun invoke(value: Int) {}
}
