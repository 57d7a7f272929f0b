// Stand-in for Google Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory
// (Play Core 1.x, not served; the Play Store it talks to is not here): only the members this app
// calls.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getPackageName());
    }
}
