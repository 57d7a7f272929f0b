/*
 * Records the result of a junk scan once its size is known. It logs the bytes as today's Clean use
 * and adds to two running totals in preferences.
 */
package com.cylerix.android.keepbooster.receiver

import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.Objects

class JunkCleanCallback : TrashCleanManager.ScanResultCallback {
    override fun onError(th: Throwable?) {}

    override fun onSizeReady(size: Long) {
        TodayUseFunctionUtils.recordUse(size, TodayUseFunctionUtils.UseFunction.Clean, true)
        PreferenceHelper.getInstance().putLong("auto_junk_file_size", PreferenceHelper.getInstance().getLong("auto_junk_file_size", 0L) + size)
        // This goes up by one per callback, not per calendar day, so two scans on one day add 2.
        PreferenceHelper.getInstance().putInt("auto_junk_file_day", PreferenceHelper.getInstance().getInt("auto_junk_file_day", 0) + 1)
        Objects.requireNonNull(TrashCleanManager.getInstance())
    }
}
