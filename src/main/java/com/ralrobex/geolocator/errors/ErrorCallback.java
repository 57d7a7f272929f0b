/*
 * A single-method listener through which a failure is reported as an ErrorCodes value.
 */
package com.ralrobex.geolocator.errors;

public interface ErrorCallback {
    void onError(ErrorCodes errorCode);
}
