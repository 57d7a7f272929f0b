/*
 * Takes a list of LocalApp entries and first stores it under the "save_locked_list" preference
 * key, which LoadLockedListConsumer reads back. It then sets locked to true and isLocked to false
 * on each entry and saves each one through the LocalAppDaoHelper given at construction.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.model.LocalApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.util.List;

import rx.functions.Action1;

public final class SaveLockedListConsumer implements Action1 {
    public final LocalAppDaoHelper helper;

    public SaveLockedListConsumer(LocalAppDaoHelper localAppDaoHelper) {
        this.helper = localAppDaoHelper;
    }

    @Override
    public final void call(Object o) {
        LocalAppDaoHelper localAppDaoHelper = this.helper;
        List<LocalApp> list = (List<LocalApp>) o;
        Thread.currentThread().getName();
        PreferenceHelper.getInstance().putObject("save_locked_list", list);
        for (LocalApp localApp : list) {
            localApp.setLocked(true);
            localApp.setIsLocked(false);
            localAppDaoHelper.updateLocalApp(localApp);
        }
    }
}
