/*
 * Clears the set-unlock flag on each LocalApp in the list it receives and saves every changed app
 * through the LocalAppDaoHelper given at construction; a list that AdDataUtil.isNotEmpty rejects
 * leaves the database untouched.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.model.LocalApp;
import com.jalvator.ads.device.AdDataUtil;

import java.util.List;

import rx.functions.Action1;

public final class UnlockAllConsumer implements Action1 {
    public final LocalAppDaoHelper helper;

    public UnlockAllConsumer(LocalAppDaoHelper localAppDaoHelper) {
        this.helper = localAppDaoHelper;
    }

    @Override
    public final void call(Object o) {
        LocalAppDaoHelper localAppDaoHelper = this.helper;
        List<LocalApp> list = (List<LocalApp>) o;
        if (AdDataUtil.isNotEmpty(list)) {
            for (LocalApp localApp : list) {
                localApp.setIsSetUnLock(false);
                localAppDaoHelper.updateLocalApp(localApp);
            }
        }
    }
}
