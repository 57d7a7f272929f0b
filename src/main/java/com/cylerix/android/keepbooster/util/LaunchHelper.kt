package com.cylerix.android.keepbooster.util

import android.app.Activity

/**
 * Reports how the home screen was opened: the launch source (intent_param_from) and the launch
 * mode (intent_param_mode), when the intent carries a mode other than the default one.
 */
object LaunchHelper {

    @JvmStatic
    fun onLaunch(defaultMode: Int, activity: Activity, extra: Any?) {
        val intent = activity.intent ?: return
        val mode = intent.getIntExtra("intent_param_mode", defaultMode)
        // Launches in the default mode report nothing. A missing source is reported as -1.
        if (mode != defaultMode) {
            StatisticsReporter.report(intent.getIntExtra("intent_param_from", -1), mode)
        }
    }
}
