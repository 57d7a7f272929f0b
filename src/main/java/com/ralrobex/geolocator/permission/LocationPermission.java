package com.ralrobex.geolocator.permission;

/** The location access the app holds, from none to background ("always"); ordered, so callers compare them. */
public enum LocationPermission {
    /**
     * Keep this order: inserting or moving a value changes every comparison made by ordinal.
     */
    denied,
    deniedForever,
    whileInUse,
    always
}
