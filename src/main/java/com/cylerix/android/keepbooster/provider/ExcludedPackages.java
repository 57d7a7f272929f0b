/*
 * Public, writable static array with a single class-name entry.
 */
package com.cylerix.android.keepbooster.provider;

public class ExcludedPackages {

    public static String[] packages = new String[]{
            "com.cylerix.android.battery.BatteryApp"
    };

}
