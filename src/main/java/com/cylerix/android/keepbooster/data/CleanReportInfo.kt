/*
 * Mutable report row with an app's name, optional icon, time as formatted text and as a raw Long,
 * and an index.
 */
package com.cylerix.android.keepbooster.data

import android.graphics.drawable.Drawable
import com.pelrivik.android.base.BaseEventBean

data class CleanReportInfo(var appName: String, // app name
                           var icon: Drawable?,
                           var totalTimeStr: String,
                           var latelyTimeStr: String?,
                           var totalTime: Long,
                           var index:Int
) : BaseEventBean()
