/*
 * Works out the app's location permission level as denied, whileInUse or always, from what the
 * manifest declares and what the user has granted. Only fine and coarse location count as
 * foreground permissions. Older API levels short-circuit: below 23 the answer is always, and below
 * 29 any foreground grant means always. From 29 on, the declared and granted state of background
 * location decides between always and whileInUse.
 */
package com.ralrobex.geolocator.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.ralrobex.geolocator.errors.PermissionUndefinedException;

import java.util.ArrayList;
import java.util.Iterator;

public class LocationPermissionChecker {
    public LocationPermission getLocationPermission(Context context) throws PermissionUndefinedException {
        boolean fineDeclared = SpanUtil.isPermissionDeclared(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarseDeclared = SpanUtil.isPermissionDeclared(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fine comes before coarse in this list, but either one being granted is enough, so the
        // order changes nothing.
        ArrayList arrayList = new ArrayList();
        if (fineDeclared) {
            arrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarseDeclared) {
            arrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // This check runs after the list is built but before any grant is read, so below API 23
        // the result is always even when nothing is declared.
        if (Build.VERSION.SDK_INT < 23) {
            return LocationPermission.always;
        }
        Iterator it = arrayList.iterator();
        // Stays true only if the loop breaks on a granted permission. If no location permission is
        // declared, the list is empty and the result is denied.
        boolean granted = true;
        while (true) {
            if (!it.hasNext()) {
                granted = false;
                break;
            }
            if (ContextCompat.checkSelfPermission(context, (String) it.next()) == PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
        if (!granted) {
            return LocationPermission.denied;
        }
        // Below API 29 there is no separate background permission to check, so any foreground
        // grant maps to always.
        if (Build.VERSION.SDK_INT < 29) {
            return LocationPermission.always;
        }
        // Background location only matters if the app declares it in its manifest
        if (!SpanUtil.isPermissionDeclared(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            return LocationPermission.whileInUse;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationPermission.always;
        }
        // Background location is declared but not granted, so only foreground use is allowed.
        return LocationPermission.whileInUse;
    }
}
