/*
 * Startup continuation that asks AppInstallReceiver to gather installed app info for registration
 * with the application; any throwable is printed and swallowed so it cannot fail the task chain,
 * and the result is always null.
 */
package com.cylerix.android.keepbooster;

import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;

public final class AppInstallTask implements bolts.Continuation<Void, Void> {
    public final BoosterApplication application;

    public AppInstallTask(BoosterApplication application) {
        this.application = application;
    }

    @Override
    public Void then(bolts.Task<Void> task) {
        try {
            AppInstallReceiver.getInstalledAppInfoForRegister(application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
