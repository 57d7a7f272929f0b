/*
 * Runnable run when the app moves to the background: it flags the file cache as backgrounded,
 * freezes the large-file manager and clears the clean-result cache, then records which activity
 * was last shown and when.
 */
package com.cylerix.android.keepbooster;

import android.app.Activity;

import com.cylerix.android.keepbooster.ui.imageclean.CleanResultCache;
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager;
import com.pelrivik.android.base.utils.PreferenceHelper;

public final class ActivityBackgroundTask implements Runnable {

    public final Activity activity;
    public final String activityName;

    public ActivityBackgroundTask(Activity activity, String activityName) {
        this.activity = activity;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        // The three cache steps share one try, so a throw in any of them skips the rest, but the
        // activity name and time are still saved below.
        try {
            PreferenceHelper.getInstance().putBoolean("file_cache_is_background", true);
            LargeFileManager.INSTANCE.freeze();
            CleanResultCache.INSTANCE.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // With a null activity the saved name and time keep their earlier values.
        if (activity != null) {
            PreferenceHelper.getInstance().putString("on_became_background_activity_name", activityName);
            PreferenceHelper.getInstance().putLong("on_became_background_activity_time", System.currentTimeMillis());
        }
    }
}
