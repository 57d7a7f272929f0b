package com.ralrobex.geolocator.errors;

/** Why a location request failed. */
public enum ErrorCodes {
    permissionDenied,
    permissionDefinitionsNotFound,
    locationServicesDisabled,
    errorWhileAcquiringPosition
}
