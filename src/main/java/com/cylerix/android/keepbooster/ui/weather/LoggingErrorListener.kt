/*
 * Error callback for the retry attempt that only logs the geolocator error codes under the
 * LocationHelper tag.
 */
package com.cylerix.android.keepbooster.ui.weather

import com.ralrobex.geolocator.errors.ErrorCodes
import app.device.info.LogUtils

internal object LoggingErrorListener : com.ralrobex.geolocator.errors.ErrorCallback {
    override fun onError(codes: ErrorCodes) {
        LogUtils.logErrorTagged("LocationHelper", "error--2, GEOLOCATOR error2$codes")
    }
}
