package com.ralrobex.geolocator.errors;

/** Thrown when the app declares no location permission at all. */
public class PermissionUndefinedException extends Exception {
}
