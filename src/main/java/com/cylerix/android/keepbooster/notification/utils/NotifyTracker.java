/*
 * Sends analytics events through EventStatistics. reportEvent appends ForOldUser to the remark
 * when the remark is one of the seven listed names and NotificationUtils.shouldShowReminder()
 * returns true, so Boost becomes BoostForOldUser. Any other remark is logged unchanged.
 */
package com.cylerix.android.keepbooster.notification.utils;

import com.android.skyunion.statistics.EventStatistics;
import com.jalvator.ads.device.AdDataUtil;

import java.util.HashSet;
import java.util.Set;

public class NotifyTracker {
    public static final int defaultType = 0;

    private static final Set<String> oldUserEvents = new HashSet<>();
    static {
        oldUserEvents.add("Cpu");
        oldUserEvents.add("Boost");
        oldUserEvents.add("Clean");
        oldUserEvents.add("Saver");
        oldUserEvents.add("Security");
        oldUserEvents.add("install1");
        oldUserEvents.add("uninstall");
    }

    public static void reportEvent(String name, String remark) {
        if (oldUserEvents.contains(remark)){
            if (NotificationUtils.shouldShowReminder()){
                EventStatistics.logSubBehavior(name, remark + "ForOldUser");
            } else {
                EventStatistics.logSubBehavior(name, remark);
            }
        } else {
            EventStatistics.logSubBehavior(name, remark);
        }
    }

    public static void reportPushClick(String pushName) {
        // Clicks are logged only when AdDataUtil.isNotEmptyText accepts the name, while
        // reportPushShow logs whatever name it is given.
        if (AdDataUtil.isNotEmptyText(pushName))
            EventStatistics.logKeyValues("Sum_Push_Click", "Features", pushName);
    }

    public static void reportPushShow(String pushName) {
        EventStatistics.logKeyValues("Sum_Push_Show", "Features", pushName);
    }

    public static void reportAuthFail() {
        EventStatistics.logSubBehavior("Sum_Push_Fail", "auth");
    }
}
