/*
 * Receives AppsFlyer attribution callbacks. Only onConversionDataSuccess acts: it sets
 * conversionReceived, then calls trackInstall with IggAgent's user id, using the context held by
 * the ContextHolder that init passed in. The other callbacks only check that the callback is a
 * non-null ContextHolder.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import app.flags.StatusFlags;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

class AppsFlyerListener implements AppsFlyerConversionListener {
    /**
     * Each callback casts this to ContextHolder, so any other EventCallback type throws
     * ClassCastException and null throws NullPointerException.
     */
    final AppsFlyerEvents.EventCallback callback;

    AppsFlyerListener(AppsFlyerEvents.EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {

        Objects.requireNonNull((ContextHolder) this.callback);


        if (StatusFlags.enabled) {
            Set<String> keys = conversionData.keySet();
            for (String key : keys) {
                String value = conversionData.get(key);
            }
        }
        try {
            final boolean isI = AppsFlyerHelper.conversionReceived;
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAttributionFailure(String error) {
        Objects.requireNonNull((ContextHolder) this.callback);


        try {
            final boolean isI = AppsFlyerHelper.conversionReceived;
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onConversionDataFail(String error) {
        Objects.requireNonNull((ContextHolder) this.callback);


        try {
            final boolean isI = AppsFlyerHelper.conversionReceived;
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onConversionDataSuccess(final Map<String, Object> data) {
        ContextHolder c = (ContextHolder) this.callback;
        Objects.requireNonNull(c);

        // Set before trackInstall so that the retention check queued by that call can pass its
        // conversionReceived test.
        AppsFlyerHelper.conversionReceived = true;

        final Context context = c.context;

        if (context != null) {
            // A null held context skips install tracking, but the flag above stays set.
            AppsFlyerHelper.trackInstall(context, IggAgent.getUserId(context));
        }


        try {
            final boolean isI = AppsFlyerHelper.conversionReceived;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
