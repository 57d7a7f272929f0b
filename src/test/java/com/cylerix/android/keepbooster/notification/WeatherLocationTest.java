/*
 * Checks GeolocationManager's start of position updates on a plain Robolectric application. With
 * coarse location denied, it reports permissionDenied through the error callback. Once coarse
 * location is granted and the network provider is enabled with a last known fix, the fix callback
 * gets that location. Both callbacks write into AtomicReferences that the assertions read right
 * after each call.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralrobex.geolocator.GeolocationManager;
import com.ralrobex.geolocator.errors.ErrorCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The weather screen's location step: no fix without permission, the last known fix once allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherLocationTest {

    @Test
    public void positionNeedsPermissionThenComesFromTheNetworkProvider() {
        Application app = RuntimeEnvironment.getApplication();
        GeolocationManager manager = new GeolocationManager();
        AtomicReference<ErrorCodes> error = new AtomicReference<>();
        AtomicReference<Location> fix = new AtomicReference<>();

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // No looper is idled between the call and the assertion, so the error has to be delivered
        // before startPositionUpdates returns.
        manager.startPositionUpdates(app, false, fix::set, error::set);
        assertEquals(ErrorCodes.permissionDenied, error.get());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        last.setLatitude(48.1);
        last.setLongitude(11.6);
        // The test sends no location updates, so the fix asserted below can only come from this
        // last known location.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        manager.startPositionUpdates(app, false, fix::set, error::set);
        assertNotNull(fix.get());
        // A 1e-9 tolerance: the latitude has to come back as the 48.1 set above, not just close to
        // it.
        assertEquals(48.1, fix.get().getLatitude(), 1e-9);
        manager.stopPositionUpdates();
    }
}
