package com.cylerix.android.keepbooster.ui.special.arrange;

import com.cylerix.android.keepbooster.constants.AppSpecialClean;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;

import java.util.Objects;

import rx.functions.Func1;

/**
 * Adds each AppSpecialClean constant whose package passes isAppAvailable to the presenter's
 * store. The incoming Integer is returned unchanged so the chain still emits it.
 */
public final class CleanAppsFunction implements Func1 {
    public final ArrangeScanPresenter presenter;

    @Override
    public final Object call(Object obj) {
        ArrangeScanPresenter arrangeScanPresenter = this.presenter;
        Integer num = (Integer) obj;
        // Fails fast with NullPointerException if this was built without a presenter.
        Objects.requireNonNull(arrangeScanPresenter);
        AppSpecialClean[] values = AppSpecialClean.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            AppSpecialClean appSpecialClean = values[i];
            if (AppInstallReceiver.isAppAvailable(appSpecialClean.getPkgName())) {
                arrangeScanPresenter.store.scanApp(appSpecialClean);
            }
        }
        return num;
    }

    public CleanAppsFunction(ArrangeScanPresenter arrangeScanPresenter) {
        this.presenter = arrangeScanPresenter;
    }
}
