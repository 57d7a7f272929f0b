/*
 * Keeps at most one registration in locationManager and locationListener. startPositionUpdates
 * clears any earlier one before registering, and stopPositionUpdates removes it and resets both
 * fields. Failures reach callers through ErrorCallback codes rather than exceptions.
 */
package com.ralrobex.geolocator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralrobex.geolocator.errors.ErrorCallback;
import com.ralrobex.geolocator.errors.ErrorCodes;
import com.ralrobex.geolocator.errors.PermissionUndefinedException;
import com.ralrobex.geolocator.location.LocationServiceListener;
import com.ralrobex.geolocator.location.PositionChangedCallback;
import com.ralrobex.geolocator.permission.LocationPermission;
import com.ralrobex.geolocator.permission.LocationPermissionChecker;

/**
 * Location fixes for the weather screen through the platform LocationManager: the permission
 * level, whether a location provider is on, and position updates (network first, then GPS) until
 * stopped.
 */
public class GeolocationManager {
    private LocationManager locationManager;
    private LocationListener locationListener;

    public LocationPermission checkPermissionStatus(Context context) {
        try {
            return new LocationPermissionChecker().getLocationPermission(context);
        } catch (PermissionUndefinedException e) {
            // A permission that cannot be determined counts as denied, which startPositionUpdates
            // then rejects.
            return LocationPermission.denied;
        }
    }

    public boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough; a missing LocationManager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public void isLocationServiceEnabled(Context context, LocationServiceListener listener) {
        if (context == null) {
            // A null context is reported through the error path as disabled services, not as a
            // false result.
            listener.onLocationServiceError(ErrorCodes.locationServicesDisabled);
            return;
        }
        listener.onLocationServiceResult(isLocationServiceEnabled(context));
    }

    /** With forceGps the GPS provider is used even when the network provider is on. */
    @SuppressLint("MissingPermission")
    public void startPositionUpdates(Context context, boolean forceGps, PositionChangedCallback positionCallback, ErrorCallback errorCallback) {
        // Relies on LocationPermission's declaration order: values declared before whileInUse are
        // rejected.
        if (checkPermissionStatus(context).compareTo(LocationPermission.whileInUse) < 0) {
            errorCallback.onError(ErrorCodes.permissionDenied);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager != null) {
            // Example: forceGps false with network on picks network. forceGps true, or network
            // off, picks GPS only if it is on; otherwise provider stays null.
            if (!forceGps && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            errorCallback.onError(ErrorCodes.locationServicesDisabled);
            return;
        }
        // Clearing the previous registration stops two listeners from feeding callbacks. It runs
        // after the checks, so a start that fails them leaves an earlier registration running.
        stopPositionUpdates();
        try {
            // The cached fix, if any, is sent at once so the caller need not wait for the first
            // update; it may be old.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                positionCallback.onPositionChanged(last);
            }
            locationManager = manager;
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    positionCallback.onPositionChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Updates come at most every 10 seconds and only after a move of 100 metres, on the
            // main thread whatever thread called start.
            manager.requestLocationUpdates(provider, 10_000L, 100f, locationListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // A SecurityException from a revoked permission is a RuntimeException, so it lands
            // here too.
            errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition);
        }
    }

    public void stopPositionUpdates() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
    }
}
