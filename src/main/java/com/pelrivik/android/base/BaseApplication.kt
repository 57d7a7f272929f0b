package com.pelrivik.android.base

import android.app.Application

/**
 * Base of the app's Application and of each module's application class. The app creates one
 * instance of every module class and hands itself to initModuleApp and initModuleData.
 */
abstract class BaseApplication : Application() {

    abstract fun initModuleApp(application: Application)

    abstract fun initModuleData(application: Application)

    companion object {
        @JvmField
        var debugMode = false

        /**
         * Set once the ad SDK has been initialized.
         */
        @JvmField
        var adInitialized = false

        /**
         * Set by the app's foreground/background callbacks. The process starts in the background
         * until an activity comes to the front.
         */
        @JvmStatic
        var isInBackground = true

        // isBackground, isForeground and isInForeground all read isInBackground; the last two are
        // always its opposite.
        @JvmStatic
        val isBackground: Boolean
            get() = isInBackground

        @JvmStatic
        val isForeground: Boolean
            get() = !isInBackground

        @JvmStatic
        val isInForeground: Boolean
            get() = !isInBackground
    }
}
