/*
 * Wraps one FirebaseAnalytics instance in a process-wide singleton that is created on first use.
 * Each event carries a single string under the standard VALUE parameter.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics entry: user properties, and events that carry one string value.
 */
class Analytics private constructor(context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    fun logEvent(name: String, value: String?) {
        val params = Bundle()
        // A null value is put into the bundle as a null string.
        params.putString(FirebaseAnalytics.Param.VALUE, value)
        firebaseAnalytics.logEvent(name, params)
    }

    companion object {
        @Volatile
        private var instance: Analytics? = null

        @JvmStatic
        fun getInstance(context: Context): Analytics {
            // Double-checked locking: the volatile field is read without a lock, and callers lock
            // only while no instance exists. The application context is kept when it is available,
            // so no activity is held.
            return instance ?: synchronized(this) {
                instance ?: Analytics(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
