/*
 * A single-method callback that receives an android.location.Location for a changed position.
 */
package com.ralrobex.geolocator.location;

import android.location.Location;

public interface PositionChangedCallback {
    void onPositionChanged(Location location);
}
