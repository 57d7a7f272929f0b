/*
 * Behaves like NotificationDaoHelper except that getSourceType returns 2.
 */
package com.cylerix.android.keepbooster.data.local.helper;

public class AllInterceptNotificationDaoHelper extends NotificationDaoHelper {
    @Override
    protected int getSourceType() {
        return 2;
    }

}
