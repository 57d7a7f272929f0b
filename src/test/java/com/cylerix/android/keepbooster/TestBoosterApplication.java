package com.cylerix.android.keepbooster;

import android.content.Context;

/**
 * The application of the tests (robolectric.properties): BoosterApplication with ACRA switched off through its
 * own "acra.disable" preference, because ACRA's crash handler ends the process, which here is the test JVM.
 */
public class TestBoosterApplication extends BoosterApplication {
    @Override
    protected void attachBaseContext(Context base) {
        base.getSharedPreferences(base.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("acra.disable", true).commit();
        super.attachBaseContext(base);
    }
}
