// Stand-in for Google Play Core's com.google.android.play.core.appupdate.AppUpdateInfo (Play Core
// 1.x, not served): only the members this app calls.
package com.google.android.play.core.appupdate;

/** What the Play Store knows about a newer version of the app. */
public class AppUpdateInfo {

    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    static final int UPDATE_NOT_AVAILABLE = 1;

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
