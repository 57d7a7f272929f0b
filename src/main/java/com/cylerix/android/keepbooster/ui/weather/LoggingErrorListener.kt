package com.cylerix.android.keepbooster.ui.weather

import com.ralrobex.geolocator.errors.ErrorCodes
import logging.util.common.Logger

/**
 * Only logs the error codes; no retry.
 */
internal object LoggingErrorListener : com.ralrobex.geolocator.errors.a {
    override fun a(codes: ErrorCodes) {
        Logger.log("LocationHelper", "error--2, GEOLOCATOR error2$codes")
    }
}
