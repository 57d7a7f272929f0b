/*
 * Decides, for each event, whether PackageMonitor forwards it to one listener.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.pm.PackageInfo;

public interface PackageEventFilter {

    boolean matches(String packageName, PackageInfo curPackageInfo);

}
