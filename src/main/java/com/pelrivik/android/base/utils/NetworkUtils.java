/*
 * Holds two independent checks. isNetworkAvailable asks ConnectivityManager about the active
 * network, and isMobileDataEnabled reads a global setting through the app context that BaseApp
 * holds.
 */
package com.pelrivik.android.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.pelrivik.android.base.BaseApp;

/**
 * Network state checks.
 */
public class NetworkUtils {

    /**
     * Whether there is a connected network that reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        // No active network, or no capabilities for it, counts as unavailable. The INTERNET
        // capability says the network is meant to reach the internet, not that access was
        // confirmed.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Whether the user has mobile data switched on.
     */
    public static boolean isMobileDataEnabled() {
        Context context = BaseApp.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // A missing setting reads as 0, so it reports off.
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }
}
