/*
 * Runnable singleton that starts GuideUsageActivity's guide from the application context, passing
 * 2.
 */
package com.cylerix.android.keepbooster.util;

import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity;
import com.pelrivik.android.base.BaseApp;

public final class GuideUsageStarter implements Runnable {

    public static final GuideUsageStarter INSTANCE = new GuideUsageStarter();

    private GuideUsageStarter() {}

    @Override
    public final void run() {
        GuideUsageActivity.Companion.startGuide(BaseApp.getInstance().getApplication(), 2);
    }
}
