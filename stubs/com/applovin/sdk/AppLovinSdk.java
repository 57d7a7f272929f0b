// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
package com.applovin.sdk;

import android.content.Context;

import standin.AdPlaceholder;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        AdPlaceholder.track(context);
        return INSTANCE;
    }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return getInstance(context);
    }

    /** There is no mediation here: only the placeholder. */
    public void setMediationProvider(String provider) {
    }

    /** Nothing to start: the stand-in serves its placeholder without a network. */
    public void initializeSdk(SdkInitializationListener listener) {
        AdPlaceholder.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
