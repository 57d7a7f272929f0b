/*
 * Startup continuation that binds the keep-alive service through KeepLiveService.bindKeepAlive
 * with the application; any throwable is printed and swallowed so the task chain keeps going, and
 * it returns null.
 */
package com.cylerix.android.keepbooster;

import com.cylerix.android.keepbooster.service.KeepLiveService;

public final class KeepLiveStartTask implements bolts.Continuation<Void, Void> {

    public final BoosterApplication application;

    public KeepLiveStartTask(BoosterApplication application) {
        this.application = application;
    }

    @Override
    public Void then(bolts.Task<Void> task) {
        try {
            KeepLiveService.bindKeepAlive(application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
