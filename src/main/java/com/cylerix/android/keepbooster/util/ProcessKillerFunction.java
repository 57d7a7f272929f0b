/*
 * Kills every background process in the given list and returns how much available memory rose, as
 * a Double in the units DeviceUtils.getAvailMemGb reports.
 */
package com.cylerix.android.keepbooster.util;

import android.app.ActivityManager;
import android.content.Context;

import com.pelrivik.android.base.utils.DeviceUtils;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class ProcessKillerFunction implements Function {
    public final TrashScanner cleaner;
    public final Context context;

    public ProcessKillerFunction(TrashScanner trashScanner, Context context) {
        this.cleaner = trashScanner;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        TrashScanner trashScanner = this.cleaner;
        List<ActivityManager.RunningAppProcessInfo> processes = (List) obj;
        // Throws NullPointerException when no scanner was given, before any process is touched.
        Objects.requireNonNull(trashScanner);
        // Read before the kills so the result is after minus before. 1.20 before and 1.45 after
        // gives 0.25, and the result can be zero or negative.
        double availMemGb = DeviceUtils.getAvailMemGb(context);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
            // A failure for one process is printed, and the loop goes on with the rest.
            try {
                activityManager.killBackgroundProcesses(runningAppProcessInfo.processName);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return Double.valueOf(DeviceUtils.getAvailMemGb(context) - availMemGb);
    }
}
