/*
 * Handles Firebase push for the app: it obtains the registration token, uploads it to the backend,
 * and turns incoming data messages into system notifications. FCMService hands each message to
 * handleMessage, which dispatches on the function_module field. Normal pushes go through
 * showNotification; feedback pushes either add to a stored badge count or post their own
 * notification. Both notification paths stay silent without notification permission or while the
 * package saved under B_pkg is installed. Token uploads depend on key_fcm_token, which
 * TokenSaveConsumer writes only after the server confirms, so a token stays pending until it has
 * been accepted.
 */
package com.cylerix.android.keepbooster.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.pelrivik.statistics.events.RecommendPushEvent;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.KeepBoosterApi;
import com.cylerix.android.keepbooster.data.model.SetTokenModel;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.cylerix.android.keepbooster.util.NotificationHelper;
import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.syvitia.libs.statistics.IggAgent;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.PreferenceHelper;

import app.device.info.LogUtils;

import java.util.Map;

public class PushManager {
    private static final String TAG = "d";

    public static final int SUCCESS_CODE = 0;
    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * entering the synchronized block.
     */
    private static PushManager instance = new PushManager();

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when Play services reports SUCCESS against the minimum version the client library
     * requires; any other result code, or an exception thrown by the check, gives false.
     */
    private boolean isPlayServicesAvailable(Context context) {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            if (resultCode == ConnectionResult.SUCCESS) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    /**
     * Builds and posts one notification. With no redirectType, a tap opens the app's entry screen
     * directly; otherwise a tap sends a broadcast to PushNotificationClickReceiver carrying the
     * redirect and tracking fields. Every failure is caught and printed, so a malformed push
     * cannot crash the messaging callback.
     */
    private void showNotification(Context context, String title, String content, String functionModule, String redirectType, String redirectPage, String redirectUrl, String taskId, String runlogId, String copyId) {
        try {
            if (!NotificationHelper.INSTANCE.hasNotificationPermission()) {
                return;
            }
            String bluePkg = PreferenceHelper.getInstance().getStringOrDefault("B_pkg", null);
            if (bluePkg != null && AppInstallReceiver.isInstalled(bluePkg))
                return;
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // Every push uses 1000000 both as the notification ID and as the PendingIntent request
            // code, so a new push replaces the one already shown instead of stacking.
            int notificationId = 1000000;
            NotificationHelper.INSTANCE.canShowNotification(notificationId);
            PendingIntent contentIntent;
            // TextUtils.isEmpty treats null and "" alike, so a push without redirect data takes
            // this branch.
            if (TextUtils.isEmpty(redirectType)) {
                Intent splashIntent = new Intent(context, SpanUtil.shouldShowSplash() ? SplashActivity.class : MainActivity.class);
                splashIntent.putExtra("intent_param_from", 3);
                splashIntent.putExtra("intent_param_mode", -1);
                // NEW_TASK is required because the activity is started from a non-activity
                // context.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contentIntent = PendingIntent.getActivity(context, notificationId, splashIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent goalIntent = new Intent(context, PushNotificationClickReceiver.class);
                goalIntent.putExtra("function_module", functionModule);
                goalIntent.putExtra("extra_redirect_type", redirectType);
                goalIntent.putExtra("extra_redirect_page", redirectPage);
                goalIntent.putExtra("extra_redirect_url", redirectUrl);
                goalIntent.putExtra("extra_task_id", taskId);
                goalIntent.putExtra("extra_runlog_id", runlogId);
                goalIntent.putExtra("extra_copywriter_id", copyId);
                goalIntent.putExtra("extra_notification_type", 7001);
                // The action plus setPackage restrict the broadcast to this app's own receiver.
                goalIntent.setAction("com.cylerix.android.keepbooster.action.PushNotificationClick");
                goalIntent.setPackage(context.getPackageName());
                // FLAG_UPDATE_CURRENT overwrites the extras of a pending intent left by an earlier
                // push with the same request code, so a tap always carries the latest redirect
                // data.
                contentIntent = PendingIntent.getBroadcast(context, notificationId, goalIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }

            NotificationCompat.Builder builder = NotificationHelper.INSTANCE.createNotificationBuilder(context, null);
            builder.setSmallIcon(R.drawable.ic_statusbar_logo);
            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            builder.setContentText(content);
            builder.setTicker(content);
            builder.setContentIntent(contentIntent);
            if (notificationManagerCompat == null) {
                return;
            }
            try {
                // The exposure event for copyId is tracked only if notify returned without
                // throwing.
                notificationManagerCompat.notify(notificationId, builder.build());
                RecommendPushEvent exposureEvent = new RecommendPushEvent(copyId, 1);
                IggAgent coolAgent = IggAgent.getInstance();
                coolAgent.trackEvent(exposureEvent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Asks Firebase for the instance token and passes it to uploadToken when the task succeeds
     * with a non-null result; a failed task is logged with its exception. Nothing is requested
     * when Play services is unavailable.
     */
    public void requestToken() {
        if (!this.isPlayServicesAvailable(BaseApp.getInstance().getApplication())) {
            this.isPlayServicesAvailable(BaseApp.getInstance().getApplication());
        } else {
            try {
                int m = FirebaseInstanceId.m;
                // The listener runs later, after this call has returned, so it needs its own
                // try/catch; the outer catch covers only errors raised while starting the request.
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener((task) -> {
                    try {
                        if (task.isSuccessful() && task.getResult() != null) {
                            uploadToken(task.getResult().getToken());
                        } else {
                            LogUtils.logErrorTagged(TAG, "FCM get token error:" + task.getException());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Reads the data payload and drops messages that have no function_module. It then dispatches:
     * NORMAL_PUSH may show a notification, FEEDBACK_NOTIFICATION updates the badge or shows a
     * notification, and any other module is ignored.
     */
    void handleMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null) return;
        Map<String, String> data = null;
        try {
            data = remoteMessage.getData();
            remoteMessage.getData().toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (data == null) {
            return;
        }
        String function_module = data.get("function_module");
        if (!AdDataUtil.isNotEmptyText(function_module)) {
            return;
        }
        switch (function_module) {
            case "NORMAL_PUSH":
                if (data.isEmpty()) {
                    RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
                    if (remoteNotification != null) {
                        String title = remoteNotification.getTitle();
                        String content = remoteNotification.getBody();
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                            this.showNotification(context, title, content, null,
                                    null, null, null, null,
                                    null, null);
                        }
                    }
                } else {
                    // Only msg_type "1" produces a notification; any other value, or none, is
                    // ignored. Each field is taken straight from the map and may be null.
                    String msgType = data.get("msg_type");
                    if (!TextUtils.isEmpty(msgType) && msgType.equals("1")) {
                        String title = data.get("title");
                        String content = data.get("content");
                        String functionModuleType = data.get("function_module");
                        String redirectType = data.get("redirect_type");
                        String redirectPage = data.get("redirect_page");
                        String redirectUrl = data.get("redirect_url");
                        String taskId = data.get("task_id");
                        String runlogId = data.get("runlog_id");
                        String copyId = data.get("copywriter_id");
                        this.showNotification(context, title, content, functionModuleType, redirectType, redirectPage, redirectUrl, taskId, runlogId, copyId);
                    }
                }
                break;
            case "FEEDBACK_NOTIFICATION":
                if (data.isEmpty()) {
                    return;
                }

                String visible = data.get("visible");
                String functionModuleType = data.get("function_module");
                // Any visible value other than "1" only adds to the stored badge count, without
                // showing anything.
                if (!visible.equals("1")) {
                    String badges = data.get("badge");
                    // The parsed badge, with 1 as the fallback, is added to the saved
                    // feedback_notification_badge count; for example, badge "3" on top of a stored
                    // 2 saves 5.
                    int badgeCount = AppUtilsKt.parseIntOrDefault(data.get("badge"), 1);
                    badgeCount += PreferenceHelper.getInstance().getIntOrDefault("feedback_notification_badge", 0);
                    PreferenceHelper.getInstance().putInt("feedback_notification_badge", badgeCount);
                } else {
                    String title = data.get("title");
                    String content = data.get("content");
                    String questionId = data.get("question_id");

                    try {
                        if (!NotificationHelper.INSTANCE.hasNotificationPermission()) {
                            return;
                        }
                        String pkg = PreferenceHelper.getInstance().getStringOrDefault("B_pkg", null);
                        // Same suppression rule as showNotification: post only when no B_pkg is
                        // saved or that package is not installed.
                        if (pkg == null || !AppInstallReceiver.isInstalled(pkg)) {
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                            // Uses the same ID as showNotification, so a feedback notification and
                            // a normal push replace each other.
                            int notificationId = 1000000;
                            Intent notifyIntent = new Intent(context, PushNotificationClickReceiver.class);
                            notifyIntent.putExtra("function_module", functionModuleType);
                            // The tap broadcast carries only the module and question_id; this path
                            // sets no redirect extras.
                            notifyIntent.putExtra("extra_question_id", questionId);
                            notifyIntent.setAction("com.cylerix.android.keepbooster.action.PushNotificationClick");
                            notifyIntent.setPackage(context.getPackageName());
                            PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                            NotificationCompat.Builder builder = NotificationHelper.INSTANCE.createNotificationBuilder(context, null);
                            builder.setSmallIcon(R.drawable.ic_statusbar_logo);
                            builder.setContentTitle(title);
                            builder.setAutoCancel(true);
                            builder.setContentText(content);
                            builder.setTicker(content);
                            builder.setContentIntent(contentIntent);
                            if (notificationManagerCompat == null) {
                                return;
                            }

                            try {
                                // Unlike showNotification, this path tracks no exposure event.
                                notificationManagerCompat.notify(notificationId, builder.build());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token only when three conditions hold: it is non-empty, it differs from the
     * confirmed one under key_fcm_token, and a current user with a non-empty snid exists.
     * push_token is written before the request. key_fcm_token is written by TokenSaveConsumer only
     * on success, so an unconfirmed token is sent again on the next call.
     */
    public void uploadToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            String savedToken = PreferenceHelper.getInstance().getStringOrDefault("key_fcm_token", "");
            if (!savedToken.equals(token)) {
                UserModel userInfo = UserManager.getCurrentUser();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.snid)) {
                    SetTokenModel setTokenRequest = new SetTokenModel();
                    setTokenRequest.platform = 1;
                    setTokenRequest.token = token;
                    PreferenceHelper.getInstance().putString("push_token", token);
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread. Errors go to PushErrorConsumer; the empty action and consumer handle
                    // completion and subscription.
                    KeepBoosterApi.getInstance().setPushToken(setTokenRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TokenSaveConsumer(token), PushErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                }
            }
        }
    }
}
