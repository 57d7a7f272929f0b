/*
 * Handles a tap on the app-install notification. It first reports a logged-in user to statistics
 * when a user model with a non-empty snid exists. When the install flag is set, it subscribes to
 * an InstallCleanTask built from the path in "extra_trash_path" on an IO thread and returns to the
 * main thread for the result. Success, failure and the no-install case all end in
 * startTargetActivity, so a tap always tries to open a screen.
 */
package com.cylerix.android.keepbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.ToastUtils;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.common.UserModel;

import io.reactivex.internal.operators.observable.ObservableCreate;

public class AppInstallNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UserModel userModel = UserManager.getUserModel();
        if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
            EventStatistics.reportLoggedInUser();
        }

        // The default is true, so an intent without this extra takes the clean path;
        // BannerNotificationReceiver defaults the same extra to false.
        boolean installSuccess = intent.getBooleanExtra("extra_is_install", true);
        final String filePath = intent.getStringExtra("extra_trash_path");
        if (installSuccess) {
            // The task runs on the IO scheduler, and the callbacks are moved to the main thread
            // because the toast and startActivity need it; the error consumer also opens the
            // screen, so a failed task never leaves the tap without a result.
            new ObservableCreate<>(new InstallCleanTask(filePath, true))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        // The result is a boxed Boolean, so null is checked before unboxing; only
                        // a true result shows the toast.
                        if (success != null && success) {
                            ToastUtils.showShortToast(R.string.compress_image_files_deleted);
                        }
                        startTargetActivity(context);
                    }, throwable -> startTargetActivity(context), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        } else {
            startTargetActivity(context);
        }
    }

    private void startTargetActivity(Context context) {
        // Any exception from building or starting the intent is printed and swallowed, so
        // onReceive does not throw.
        try {
            // Picks the splash or main screen by SpanUtil.shouldShowSplash(); mode 4 and type 7005 tell the target
            // where the tap came from.
            Intent intentAc = new Intent(context, SpanUtil.shouldShowSplash() ? SplashActivity.class : MainActivity.class);
            intentAc.putExtra("intent_param_mode", 4);
            intentAc.putExtra("extra_notification_type", 7005);
            // NEW_TASK is needed because the receiver's context is not an Activity, and Android
            // requires the flag to start an activity from such a context.
            intentAc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentAc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
