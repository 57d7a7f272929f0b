/*
 * Restores the locked-app list saved under the "save_locked_list" preference key. Each call
 * ignores its argument, reads that stored list, sets isLocked to true on every entry and writes
 * each entry back through the LocalAppDaoHelper given at construction. SaveLockedListConsumer
 * writes the same key.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.model.LocalApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.util.List;

import rx.functions.Action1;

public final class LoadLockedListConsumer implements Action1 {
    public final LocalAppDaoHelper helper;

    public LoadLockedListConsumer(LocalAppDaoHelper localAppDaoHelper) {
        this.helper = localAppDaoHelper;
    }

    @Override
    public final void call(Object o) {
        LocalAppDaoHelper localAppDaoHelper = this.helper;
        Thread.currentThread().getName();
        // Does nothing if nothing was ever saved under that key.
        List<LocalApp> lockedList = (List<LocalApp>) PreferenceHelper.getInstance().getObject("save_locked_list");
        if (lockedList == null) {
            return;
        }
        for (LocalApp localApp : lockedList) {
            localApp.setIsLocked(true);
            localAppDaoHelper.updateLocalApp(localApp);
        }
    }
}
