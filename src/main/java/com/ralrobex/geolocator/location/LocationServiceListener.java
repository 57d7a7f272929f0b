/*
 * A listener with two outcomes: whether location services are enabled, or an ErrorCodes failure
 * reason.
 */
package com.ralrobex.geolocator.location;

import com.ralrobex.geolocator.errors.ErrorCodes;

public interface LocationServiceListener {
    void onLocationServiceResult(boolean isEnabled);

    void onLocationServiceError(ErrorCodes errorCode);
}
