// Stand-in for Google Play Core's com.google.android.play.core.appupdate.AppUpdateManager (Play
// Core 1.x, not served; app-update 2.x is, but it asks the Play Store, which is not here): a Play
// Store that has no newer version of the app. Only the members this app calls.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every check with "no update available", so no update flow starts and no download ever
 * reports an install state to the registered listeners.
 */
public class AppUpdateManager {

    private final String packageName;
    private final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    AppUpdateManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Starts no flow and returns false: this Play Store offers no update to run one for. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity,
            AppUpdateOptions options, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    /** Nothing was downloaded, so there is nothing to install. */
    public Task<Void> completeUpdate() {
        return Task.forFailure(new IllegalStateException(
                "No downloaded update of " + packageName + " to install"));
    }
}
