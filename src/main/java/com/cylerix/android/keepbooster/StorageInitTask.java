/*
 * Shared, stateless startup continuation that runs StorageHelper.Companion.init when the task
 * chain reaches it and returns null; exceptions from init are not caught here.
 */
package com.cylerix.android.keepbooster;

import com.pelrivik.android.base.utils.StorageHelper;

public final class StorageInitTask implements bolts.Continuation<Void, Void> {
    public static final StorageInitTask INSTANCE = new StorageInitTask();

    private StorageInitTask() {
    }

    @Override
    public Void then(bolts.Task<Void> task) {
        if (BoosterApplication.Companion.isAppCreated()) {
        }
        StorageHelper.Companion.init();
        return null;
    }
}
