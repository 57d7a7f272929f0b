/*
 * Dispatches on the broadcast action sent by the banner notification's buttons. The virus report
 * action opens MainActivity, and the report-cancel action passes the ThreatInfo extra to
 * ThreatScanner.deleteThreatFile. The install notice runs the same InstallCleanTask flow as
 * AppInstallNotificationClickReceiver but lands on MainActivity. The common click forwards mode,
 * type and OTHER_DATA to the splash or main screen and logs a PopPush_Click event. Every
 * recognised action cancels notification 1108, and other actions do nothing.
 */
package com.cylerix.android.keepbooster.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.ThreatInfo;
import com.cylerix.android.keepbooster.scan.ThreatScanner;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.AppSettingsManager;
import com.cylerix.android.keepbooster.util.ToastUtils;

import app.device.info.LogUtils;

import io.reactivex.internal.operators.observable.ObservableCreate;

public class BannerNotificationReceiver extends BroadcastReceiver {
    /**
     * Mode passed on when a common-click intent carries no "intent_param_mode" extra.
     */
    public static final int DEFAULT_MODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.cylerix.android.keepbooster.virusreport")) {
            try {
                Intent intentAppManager = new Intent(context, MainActivity.class);
                intentAppManager.putExtra("intent_param_mode", 3);
                intentAppManager.putExtra("intent_param_from", 11);
                intentAppManager.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentAppManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The notification is cancelled even if starting the activity failed, because that
            // failure is caught above.
            cancelNotification(context);
        } else if (action.equals("com.cylerix.android.keepbooster.virusreportcancel")) {
            // The ThreatInfo is read from the serializable extra and handed over as is, without a
            // check.
            ThreatScanner.deleteThreatFile((ThreatInfo) intent.getSerializableExtra("extra_threat_info"));
            cancelNotification(context);
        } else if (action.equals("com.cylerix.android.keepbooster.installnotice")) {
            // Here a missing extra means false, so the clean task is skipped and MainActivity
            // opens directly.
            boolean isInstallSuccess = intent.getBooleanExtra("extra_is_install", false);
            final String filePath = intent.getStringExtra("extra_trash_path");
            if (isInstallSuccess) {
                // isInstallSuccess is always true inside this branch, so the task is built exactly
                // as in the other install receiver.
                new ObservableCreate<>(new InstallCleanTask(filePath, isInstallSuccess))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(success -> {
                            if (success != null && success) {
                                ToastUtils.showShortToast(R.string.compress_image_files_deleted);
                            }
                            startMainActivity(context);
                        }, throwable -> {
                            // Failures are logged under the tag "AppInstall" and still open
                            // MainActivity.
                            LogUtils.logErrorTagged("AppInstall", "doClean failed");
                            startMainActivity(context);
                        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            } else {
                startMainActivity(context);
            }
            // This runs right after subscribing, so the notification is gone before the
            // asynchronous clean and its toast finish.
            cancelNotification(context);
        } else if (action.equals("com.cylerix.android.keepbooster.bannernoti.cancel")) {
            cancelNotification(context);
        } else if (action.equals("com.cylerix.android.keepbooster.bannernoti.commonclick")) {
            cancelNotification(context);
            // The notification is cancelled first, and SpanUtil.shouldShowSplash() then picks the
            // target, as in AppInstallNotificationClickReceiver.
            Intent i = new Intent(context, SpanUtil.shouldShowSplash() ? SplashActivity.class : MainActivity.class);
            int mode = intent.getIntExtra("intent_param_mode", DEFAULT_MODE);
            i.putExtra("intent_param_mode", mode);
            // Type 0 is used when the extra is missing; it matches no case below.
            int type = intent.getIntExtra("extra_notification_type", 0);
            i.putExtra("extra_notification_type", type);
            // OTHER_DATA is copied only when present, so the target sees no key rather than a null
            // value.
            if (intent.getStringExtra("OTHER_DATA") != null) {
                i.putExtra("OTHER_DATA", intent.getStringExtra("OTHER_DATA"));
            }
            String reportName = null;
            AppSettingsManager settings = AppSettingsManager.INSTANCE;
            // Maps the notification type to a scene label for statistics, e.g. 6000 gives
            // "JunkFile_Real_Junk". An unlisted type leaves reportName null, and string
            // concatenation then logs "Scenes=null".
            switch (type) {
                case 3:
                    reportName = "Virus_WIFI";
                    break;
                case 6000:
                    reportName = "JunkFile_Real_Junk";
                    break;
                case 6007:
                    reportName = "JunkFile_All_Junk";
                    break;
                case 10001:
                    reportName = "Charging";
                    break;
                case 11004:
                    reportName = "AutoVirus";
                    break;
                case 6009:
                    reportName = "Virus_Day0";
                    break;
                case 6010:
                    reportName = "Virus_Days";
                    break;
                case 6002:
                    reportName = "Virus_new_apps";
                    break;
                case 6003:
                    reportName = "High_Temperature";
                    break;
                case 6004:
                    reportName = "Low_Memory";
                    break;
                case 6005:
                    reportName = "BigFile_Percent_Junk";
                    break;
                case 6012:
                    reportName = "LowBattery";
                    break;
                case 6013:
                    reportName = "DataTraffic_Day";
                    break;
                case 6014:
                    reportName = "Data_Traffic_Month";
                    break;
                case 6016:
                    reportName = "Report_Daily_UseMain";
                    break;
                case 6017:
                    reportName = "Report_Daily_HadOpen";
                    break;
                case 6018:
                    reportName = "Report_Daily_Unuse";
                    break;
                case 7002:
                    reportName = "Virus_App";
                    break;
                case 7003:
                    reportName = "Virus_Files";
                    break;
                case 7004:
                    reportName = "Install_New_App";
                    break;
                case 7005:
                    reportName = "Unistall_App";
                    break;
                case 7006:
                    reportName = "Version";
                    break;
                case 7007:
                    reportName = "Notification";
                    break;
                case 7008:
                    reportName = "_Time";
                    break;
                case 7009:
                    reportName = "_Junk";
                    break;
                default:
                    break;
            }
            EventStatistics.onEvent("PopPush_Click", "Scenes=" + reportName);
            // NEW_TASK is needed because the context here is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 取消Notification通知
     */
    private void cancelNotification(Context context) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1108);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always targets MainActivity with mode 4 and from 4, without the splash check or notification
     * type used by the common-click branch.
     */
    private void startMainActivity(Context context) {
        try {
            Intent intentCleaner = new Intent(context, MainActivity.class);
            intentCleaner.putExtra("intent_param_mode", 4);
            intentCleaner.putExtra("intent_param_from", 4);
            intentCleaner.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentCleaner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
