/*
 * Watches every notification posted on the device and, for apps the user has put on one of two
 * stored lists ("clean" and "protection"), cancels the original notification, saves its title,
 * text and icon in a local database, and shows one ongoing summary notification per list with up
 * to four app icons. Control enters through onNotificationPosted, which subscribes to a cached
 * query of the listed apps and hands each result to handleCleanNotification or
 * postProtectionNotification; those store the item on an io thread and then rebuild the summary
 * through showCleanNotification or showProtectionNotification. Commands on EventBus, sent from
 * elsewhere in the app, rebuild the cached queries and re-show or cancel the summaries. Database
 * helpers are created lazily by initHelpers, and pendingIntents maps stored row ids to the
 * original content intents and is published through PendingIntentCommand.
 */
package com.cylerix.android.keepbooster.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.skyunion.statistics.EventReporter;
import com.android.skyunion.statistics.EventStatistics;
import com.android.pelrivik.statistics.events.NotificationKeywordHitEvent;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.command.NotificationCleanCommand;
import com.cylerix.android.keepbooster.command.IntValueCommand;
import com.cylerix.android.keepbooster.command.NotificationSyncCommand;
import com.cylerix.android.keepbooster.command.PendingIntentCommand;
import com.cylerix.android.keepbooster.command.NotificationScanCommand;
import com.cylerix.android.keepbooster.command.SwitchOffCommand;
import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.data.local.helper.AllInterceptNotificationDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionAppDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionNotificationDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotInterceptNotIficationModelDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanAppDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanKeyDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotificationDaoHelper;
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp;
import com.cylerix.android.keepbooster.data.model.InformationProtectionNotification;
import com.cylerix.android.keepbooster.data.model.NotInterceptNotificationModel;
import com.cylerix.android.keepbooster.data.model.NotificationCleanApp;
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey;
import com.cylerix.android.keepbooster.data.model.NotificationInfo;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.TrashNotifyHelper;
import com.cylerix.android.keepbooster.util.NotificationHelper;
import com.cylerix.android.keepbooster.util.SpanUtil;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.language.LanguageUtils;
import com.pelrivik.android.base.utils.BitmapUtils;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.ErrorLogger;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.pelrivik.android.base.utils.TimeUtils;
import com.jalvator.ads.device.AdDataUtil;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Runs as the system notification listener, so it receives other apps' notifications only after
 * the user has granted notification access; all state lives in this single instance apart from the
 * two static fields.
 */
@SuppressLint("all")
public class NotificationMonitorService extends NotificationListenerService {

    public static final int defaultFlags = 0;
    /**
     * 记录已拦截通知的PendingIntent
     */
    private ArrayMap<Long, PendingIntent> pendingIntents = new ArrayMap<>();
    /**
     * Holds the five EventBus subscriptions made in onCreate so that onDestroy can end them all
     * with one dispose call.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private NotificationManager notificationManager;
    private NotificationCleanAppDaoHelper cleanAppHelper;
    private NotificationCleanKeyDaoHelper cleanKeyHelper;
    private NotificationDaoHelper notificationHelper;
    private InformationProtectionAppDaoHelper protectionAppHelper;
    private InformationProtectionNotificationDaoHelper protectionNotificationHelper;
    private NotInterceptNotIficationModelDaoHelper notInterceptHelper;
    /**
     * Cached query of the apps chosen for cleaning; onNotificationPosted creates it lazily when
     * null, and a NotificationCleanCommand or an IntValueCommand with value 0 replaces it so that
     * the next posted notification sees the new list.
     */
    private rx.Observable<List<NotificationCleanApp>> cleanAppsObservable;
    private PackageManager packageManager;
    /**
     * Static, so it is shared by every instance of the service; updateRefreshTime moves it forward
     * at most once every five seconds.
     */
    private static long lastRefreshTime = 0;
    /**
     * Static so that the static saveIconToFile can read it; it stays empty until onCreate runs,
     * and while empty saveIconToFile returns an empty path without writing anything.
     */
    private static String iconDir = "";
    /**
     * The four image slots in the summary layout; the array length caps how many app icons are
     * drawn and decides when the "more" indicator is shown.
     */
    private int[] cleanIconViewIds = {R.id.iv_app_icon1, R.id.iv_app_icon2, R.id.iv_app_icon3, R.id.iv_app_icon4};

    private AllInterceptNotificationDaoHelper allInterceptHelper;


    /**
     * Cached query of the apps chosen for protection, handled the same way as cleanAppsObservable
     * but refreshed by IntValueCommand values other than 0.
     */
    private rx.Observable<List<InformationProtectionApp>> protectionAppsObservable;

    /**
     * Holds the same view ids as cleanIconViewIds because both summaries inflate the same layouts.
     */
    private int[] protectionIconViewIds = {R.id.iv_app_icon1, R.id.iv_app_icon2, R.id.iv_app_icon3, R.id.iv_app_icon4};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's language setting, so every getString call below
        // returns text in the language the user chose.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Icons copied from intercepted notifications are written under the app's private files
        // directory, in a folder created on the first save.
        iconDir = getFilesDir() + File.separator + "notification_icon";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        packageManager = getPackageManager();
        initHelpers();
        // On each NotificationCleanCommand, rebuilds the clean-app query; the second subscription
        // below listens for the same command, so one command refreshes both queries.
        Disposable refreshNotificationView = EventBus.getInstance().observe(NotificationCleanCommand.class)
                .subscribe(new Consumer<NotificationCleanCommand>() {
                    @Override
                    public void accept(NotificationCleanCommand command) {
                        initHelpers();
                        cleanAppsObservable = cleanAppHelper.observableQueryNotifiedApp();
                    }
                }, Throwable::printStackTrace, Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);
        // Second listener for NotificationCleanCommand; it rebuilds the protection query, keeping
        // both lists current after a single command.
        Disposable cleanAppsSub = EventBus.getInstance().observe(NotificationCleanCommand.class).subscribe(new Consumer<NotificationCleanCommand>() {
            @Override
            public void accept(NotificationCleanCommand updateCleanAppsCommand) {
                initHelpers();
                protectionAppsObservable = protectionAppHelper.observableQueryNotifiedApp();
            }
        }, Throwable::printStackTrace, Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);
        // IntValueCommand picks the feature: value 0 refreshes the clean side, any other value the
        // protection side; each side then shows its summary only when its switch preference is on
        // and its table holds messages, and otherwise cancels it.
        Disposable protectionAppsSub = EventBus.getInstance().observe(IntValueCommand.class).subscribe(new Consumer<IntValueCommand>() {
            @Override
            public void accept(IntValueCommand updateCleanAppsCommand) {
                initHelpers();
                if (updateCleanAppsCommand.value == 0) {
                    cleanAppsObservable = cleanAppHelper.observableQueryNotifiedApp();
                    boolean on = PreferenceHelper.getInstance().getBoolean("notification_clean_switch_on", false);
                    if (on && notificationHelper.hasMsg()) {
                        showCleanNotification();
                    } else {
                        cancelCleanNotification();
                    }
                } else {
                    protectionAppsObservable = protectionAppHelper.observableQueryNotifiedApp();
                    boolean on1 = PreferenceHelper.getInstance().getBoolean("information_protection_switch_on", false);
                    if (on1 && protectionNotificationHelper.hasMsg()) {
                        showProtectionNotification();
                    } else {
                        cancelProtectionNotification();
                    }
                }
            }
        }, Throwable::printStackTrace, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        Disposable refreshOrCancelNotification = null ;
        try {
            // Scan commands are handled on an io thread because refreshNotificationViews runs
            // database queries and decodes and draws bitmaps.
            refreshOrCancelNotification = EventBus.getInstance().observe(NotificationScanCommand.class).observeOn(Schedulers.io())
                    .subscribe(this::refreshNotificationViews, Throwable::printStackTrace, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // SwitchOffCommand value 0 removes the clean summary and value 1 the protection summary;
        // any other value is ignored.
        Disposable switchOffNotification = EventBus.getInstance().observe(SwitchOffCommand.class).observeOn(Schedulers.io())
                .subscribe(switchOffCommand -> {
                    if (switchOffCommand.value == 0) {
                        cancelCleanNotification();
                    } else if (switchOffCommand.value == 1) {
                        cancelProtectionNotification();
                    }
                }, Throwable::printStackTrace, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        disposables.add(refreshNotificationView);
        disposables.add(cleanAppsSub);
        disposables.add(refreshOrCancelNotification);
        disposables.add(switchOffNotification);
        disposables.add(protectionAppsSub);

    }

    /**
     * 初始化数据库辅助类
     */
    private void initHelpers() {
        // Each helper is created only when its field is null, so repeated calls are cheap and keep
        // the existing instances.
        if (cleanAppHelper == null)
            cleanAppHelper = new NotificationCleanAppDaoHelper();
        if (cleanKeyHelper == null)
            cleanKeyHelper = new NotificationCleanKeyDaoHelper();
        if (notificationHelper == null)
            notificationHelper = new NotificationDaoHelper();
        if (protectionAppHelper == null)
            protectionAppHelper = new InformationProtectionAppDaoHelper();
        if (protectionNotificationHelper == null)
            protectionNotificationHelper = new InformationProtectionNotificationDaoHelper();
        if (notInterceptHelper == null)
            notInterceptHelper = new NotInterceptNotIficationModelDaoHelper();
        if (allInterceptHelper == null)
            allInterceptHelper = new AllInterceptNotificationDaoHelper();
    }


    private void cancelProtectionNotification() {
        // Uses the same id that showProtectionNotification passes to notify, so it removes exactly
        // that summary.
        notificationManager.cancel(1000004);
    }


    /**
     * 取消推送优化的通知栏
     */
    private void cancelCleanNotification() {
        // Uses the id that showCleanNotification passes to notify.
        notificationManager.cancel(1000003);
    }


    /**
     * Builds and posts the ongoing clean summary; it returns early without posting when
     * notification permission is missing, when no messages are stored, when TrashNotifyHelper
     * blocks id 1000003, or when the package saved under "B_pkg" is installed.
     */
    private void showCleanNotification() {
        try {
            if (!NotificationHelper.INSTANCE.hasNotificationPermission()) {
                return;
            }
            // The stored count is shown as plain text in the tvTime view, for example 12 stored
            // messages displays "12".
            long notificationCount = notificationHelper.queryCount();
            if (notificationCount == 0) {
                return;
            }
            if (TrashNotifyHelper.isNotifyBlocked(1000003)) {
                return;
            }
            String b_pkg = PreferenceHelper.getInstance().getString("B_pkg", null);
            if (b_pkg != null && AppInstallReceiver.isInstalled(b_pkg)) {
                return;
            }

            // Read before notify is called; when true, idleRunnable is rescheduled once the
            // summary has been posted.
            boolean isFirst = NotificationHelper.INSTANCE.canShowNotification(1000003);

            EventStatistics.flush();

            Intent intent = new Intent(NotificationMonitorService.this,
                    SpanUtil.shouldUseSplash() ? SplashActivity.class : MainActivity.class);
            intent.putExtra("intent_param_mode", 27);
            intent.putExtra("intent_param_from", 3);
            intent.putExtra("extra_from_notification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Math.random() times 1000, cast to int, gives a request code from 0 to 999, for
            // example 0.4567 becomes 456; FLAG_UPDATE_CURRENT makes the newest extras win when two
            // calls get the same code.
            PendingIntent mainIntent = PendingIntent.getActivity(this, (int) (Math.random() * 1000),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            RemoteViews views = null;
            // Android 12 and later use a separate layout for custom notification content; both
            // layouts must contain the view ids set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views = new RemoteViews(getPackageName(), R.layout.layout_notification_clean_custom_s);
            } else {
                views = new RemoteViews(getPackageName(), R.layout.layout_notification_clean_custom);
            }
            views.setTextViewText(R.id.tvTitle, getString(R.string.Clean_Clean_NewTitle));
            views.setTextViewText(R.id.tvTime,
                    String.valueOf(notificationCount));
            views.setTextViewText(R.id.tvClean, getString(R.string.Notification_Clean));

            //隐藏所有App图标
            for(int id : cleanIconViewIds){
                views.setViewVisibility(id, View.INVISIBLE);
            }
            // 显示装有有信息的App图标
            List<String> pkgs = notificationHelper.distinctNewsPkg();
            //是否需要显示more提示
            boolean isShowMoreIcon = pkgs.size() > cleanIconViewIds.length;
            views.setViewVisibility(R.id.iv_more, isShowMoreIcon ? View.VISIBLE : View.INVISIBLE);
            int slotIndex = 0;
            // slotIndex advances only when a package's icon loads, so a missing icon leaves no
            // gap; the loop stops as soon as all four slots are used.
            for (String pkg : pkgs) {
                int viewId = cleanIconViewIds[slotIndex];
                Drawable drawable = loadAppIcon(packageManager, pkg);
                if (drawable != null) {
                    views.setViewVisibility(viewId, View.VISIBLE);
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                    if (bitmap != null) {
                        Bitmap resultBitmap = null;
                        try {
                            if (!bitmap.isRecycled()) {
                                // Copies the icon into a same-size bitmap through a clamped
                                // BitmapShader and a round rectangle with a 2 dp radius, which
                                // gives it rounded corners; if the source is recycled or creation
                                // throws, the slot keeps no image.
                                resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                try {
                                    Canvas canvas = new Canvas(resultBitmap);
                                    final Paint paint = new Paint();
                                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    final RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    float butt = DeviceUtils.dpToPx(2.0F);
                                    canvas.drawRoundRect(rect, butt, butt, paint);
                                } catch (Throwable e) {
                                }
                            }
                        } catch (Throwable e) {
                            resultBitmap = null;
                        }
                        if (resultBitmap != null) {
                            views.setImageViewBitmap(viewId, resultBitmap);
                        }
                    }
                    slotIndex += 1;
                }
                //App图标展示位不够时候跳出
                if(slotIndex >= cleanIconViewIds.length){
                    break;
                }
            }
            // The Clean button and the notification body use the same PendingIntent, so both open
            // the clean screen.
            views.setOnClickPendingIntent(R.id.tvClean, mainIntent);
            // 设置可以显示通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.notification_channel_group_name);
                String description = getString(R.string.notification_channel_group_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("channel_id_notification_clean", name, importance);
                channel.setDescription(description);
                channel.setSound(null, null);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    "channel_id_notification_clean");
                    builder.setSmallIcon(R.drawable.ic_notification_message_clean)
                    .setAutoCancel(false)
                    .setDefaults(8)
                    .setContent(views)
                    .setContentText(getString(R.string.Clean_Clean_NewTitle))
                    .setCustomBigContentView(views);
            builder.setContentIntent(mainIntent);
            // Ongoing and not auto-cancelling, so the summary stays until cancelCleanNotification
            // removes it.
            builder.setOngoing(true);
            try {
                notificationManager.notify(1000003, builder.build());

                if (isFirst) {
                    try {
                        // Removes any pending copy before posting again, so at most one
                        // idleRunnable is queued on the main handler at a time.
                        BaseApp.getMainHandler().removeCallbacks(idleRunnable);
                        BaseApp.postDelayed(idleRunnable, AppUtilsKt.randomDelayMillis());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Publishes the live map of stored row ids to content intents, so subscribers can
            // launch an original notification's intent later.
            EventBus.getInstance().post(new PendingIntentCommand(pendingIntents));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as showCleanNotification for the protection list, with id 1000004, mode 28, its
     * own channel and small icon, and a title that carries the count.
     */
    private void showProtectionNotification() {
        try {
            if (!NotificationHelper.INSTANCE.hasNotificationPermission()) {
                return;
            }
            long notificationCount = protectionNotificationHelper.queryCount();
            if (notificationCount == 0) {
                return;
            }
            if (TrashNotifyHelper.isNotifyBlocked(1000004)) {
                return;
            }
            String b_pkg = PreferenceHelper.getInstance().getString("B_pkg", null);
            if (b_pkg != null && AppInstallReceiver.isInstalled(b_pkg)) {
                return;
            }

            boolean isFirst = NotificationHelper.INSTANCE.canShowNotification(1000004);

            EventStatistics.flush();
            // Stored before the intent is built so the screen opened from this notification can
            // read the flag and go straight to the list.
            PreferenceHelper.getInstance().putBoolean("information_protection_direct_open_list", true);

            Intent intent = new Intent(NotificationMonitorService.this,
                    SpanUtil.shouldUseSplash() ? SplashActivity.class : MainActivity.class);
            intent.putExtra("intent_param_mode", 28);
            intent.putExtra("intent_param_from", 3);
            intent.putExtra("extra_from_notification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent mainIntent = PendingIntent.getActivity(this, (int) (Math.random() * 1000),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            RemoteViews views = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views = new RemoteViews(getPackageName(), R.layout.layout_notification_clean_custom_s);
            } else {
                views = new RemoteViews(getPackageName(), R.layout.layout_notification_clean_custom);
            }
            // 标题
            String notificationCountString = getString(R.string.Notification_Title, "" + notificationCount);
            // The count is formatted into the localized title string and is also reused below as
            // the content text.
            views.setTextViewText(R.id.tvTitle, notificationCountString);
            views.setTextViewText(R.id.tvClean, getString(R.string.Notification_Clean));

            // Replaces the layout's default icon so the shared layout shows the protection image.
            views.setImageViewResource(R.id.iv_icon, R.drawable.ic_notification_message_protection);
            views.setOnClickPendingIntent(R.id.tvClean, mainIntent);
            //隐藏所有App图标
            for(int id : protectionIconViewIds){
                views.setViewVisibility(id, View.INVISIBLE);
            }
            // 显示装有有信息的App图标
            List<String> pkgs = protectionNotificationHelper.distinctNewsPkg();
            //是否需要显示more提示
            boolean isShowMoreIcon = pkgs.size() > protectionIconViewIds.length;
            views.setViewVisibility(R.id.iv_more, isShowMoreIcon ? View.VISIBLE : View.INVISIBLE);
            int slotIndex = 0;
            for (String pkg : pkgs) {
                int viewId = protectionIconViewIds[slotIndex];
                Drawable drawable = loadAppIcon(packageManager, pkg);
                if (drawable != null) {
                    views.setViewVisibility(viewId, View.VISIBLE);
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                    if (bitmap != null) {
                        Bitmap resultBitmap = null;
                        try {
                            if (!bitmap.isRecycled()) {
                                resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                try {
                                    Canvas canvas = new Canvas(resultBitmap);
                                    final Paint paint = new Paint();
                                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    final RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    float butt = DeviceUtils.dpToPx(2.0F);
                                    canvas.drawRoundRect(rect, butt, butt, paint);

                                } catch (Throwable e) {
                                }
                            }
                        } catch (Throwable e) {
                            resultBitmap = null;
                        }
                        if (resultBitmap != null) {
                            views.setImageViewBitmap(viewId, resultBitmap);
                        }
                    }
                    slotIndex += 1;
                }
                //App图标展示位不够时候跳出
                if(slotIndex >= protectionIconViewIds.length){
                    break;
                }
            }
            // 设置可以显示通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.notification_channel_group_name);
                String description = getString(R.string.notification_channel_group_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("channel_id_notification_info_protection", name, importance);
                channel.setDescription(description);
                channel.setSound(null, null);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    "channel_id_notification_info_protection");
                    builder.setSmallIcon(R.drawable.ic_notification_message_clean1)
                    .setAutoCancel(false)
                    .setDefaults(8)
                    .setContent(views)
                    .setContentText(notificationCountString)
                    .setCustomBigContentView(views);
            builder.setContentIntent(mainIntent);
            builder.setOngoing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(views);
            }
            try {
                Notification notification = builder.build();
                notificationManager.notify(1000004, notification);
                if (isFirst) {
                    try {
                        BaseApp.getMainHandler().removeCallbacks(refreshTimeRunnable);
                        BaseApp.postDelayed(refreshTimeRunnable, AppUtilsKt.randomDelayMillis());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            EventBus.getInstance().post(new PendingIntentCommand(pendingIntents));
        } catch (Throwable e) {
            e.printStackTrace();
            // Besides printing, logs the failure through ErrorLogger at level 6 with the full
            // exception text.
            ErrorLogger.log(6, "BoosterApplication", "createInformationProtectionNotification1:" + L.getExceptionLog(e));
        }

    }

    Runnable idleRunnable = () -> Objects.requireNonNull(this);

    /**
     * Posted on the main handler after a random delay from showProtectionNotification, so
     * updateRefreshTime runs on the main thread.
     */
    Runnable refreshTimeRunnable = () -> {

        updateRefreshTime();

    };

    /**
     * Moves lastRefreshTime only after more than 5000 ms have passed: with last at 10000 and now
     * at 14000 nothing changes, while at 15001 it becomes 15001; because the field starts at 0,
     * the first call always sets it.
     */
    public void updateRefreshTime() {
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }


    /**
     * Runs on an io thread for each scan command; unlike the IntValueCommand handler, it checks
     * hasNewMsg and not the switch preferences, showing or cancelling each summary independently.
     */
    public void refreshNotificationViews(NotificationScanCommand updateNotificationCommand) {
        // 根据是否有新消息刷新通知
        initHelpers();
        if (notificationHelper.hasNewMsg()) {
            showCleanNotification();
        } else {
            cancelCleanNotification();
        }
        if (protectionNotificationHelper.hasNewMsg()) {
            showProtectionNotification();
        } else {
            cancelProtectionNotification();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a null field so onDestroy never throws here; dispose also ends
        // subscriptions whose handlers are still queued.
        if (disposables == null) {
            return;
        }
        disposables.dispose();
    }

    /**
     * Filters in order: null input, notifications from the app currently in the foreground, and
     * ongoing notifications are left alone; the rest go to each feature whose switch preference is
     * on.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        if (sbn == null) {
            return;
        }
        // Notifications from the app whose activity is on top are skipped, so an app the user is
        // looking at keeps its notifications.
        if(BaseApp.getActivityTracker().getTopActivity() != null && AdDataUtil.isNotEmptyText(BaseApp.getActivityTracker().getTopActivity().getPackageName())
                && BaseApp.getActivityTracker().getTopActivity().getPackageName().equals(sbn.getPackageName())){

            return;
        }

        // ongoing
        if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return;
        }
        try {

            isGameNotificationCleanEnabled();
            //开启了通知推送
            if (PreferenceHelper.getInstance().getBoolean("notification_clean_switch_on", false)) {
                initHelpers();
                // Creates the query on first use; later calls reuse it until a command replaces
                // it.
                if (cleanAppsObservable == null) {
                    cleanAppsObservable = cleanAppHelper.observableQueryNotifiedApp();
                }
                if (cleanAppsObservable != null) {
                    try {
                        // Subscribes anew for every posted notification, and each list emitted
                        // goes to cacheInterceptedNotification together with this notification.
                        cleanAppsObservable.subscribe(apps -> cacheInterceptedNotification(sbn, apps), Throwable::printStackTrace);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
            PreferenceHelper.getInstance().getBoolean("information_protection_switch_on", false);
            if (PreferenceHelper.getInstance().getBoolean("information_protection_switch_on", false)) {
                initHelpers();
                if (protectionAppsObservable == null) {
                    protectionAppsObservable = protectionAppHelper.observableQueryNotifiedApp();
                }
                if (protectionAppsObservable != null) {
                    try {
                        // OutOfMemoryError is caught both inside the callback and around
                        // subscribe, so a failure while handling one notification does not end the
                        // listener callback.
                        protectionAppsObservable.subscribe(apps1 -> {
                            try {
                                postProtectionNotification(sbn, apps1);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }, Throwable::printStackTrace);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
            boolean isScreenOn = DeviceUtils.isScreenOn(getApplication());
            if (isScreenOn) {

                try {
                    AppUtilsKt.getTopAppPackage(getApplication());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isGameNotificationCleanEnabled() {
        initHelpers();
        // 是否开启游戏加速时屏蔽
        boolean enableCleanWhenGamePlay = PreferenceHelper.getInstance().getBoolean("game_accelerate_noti_clean_switch_on", false);
        if (!enableCleanWhenGamePlay) {
            return false;
        }
        String topAppPackage = AppUtilsKt.getTopAppPackage(getApplication());
        if (TextUtils.isEmpty(topAppPackage)) {

        }

        return false;
    }


    /**
     * Plain case-sensitive substring test: "Sale today" matches the key "Sale" but not "sale";
     * null or empty text never matches.
     */
    private boolean matchesCleanKey(String text, NotificationCleanKey key) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(key.getKey());
    }

    /**
     * 返回0：未匹配到应用；1：已缓存该通知；2：已取消但未缓存
     */
    private int handleCleanNotification(StatusBarNotification sbn, List<NotificationCleanApp> notificationCleanApps) {
        // Returns 0 when no listed app matches, 1 when the item is queued for storage, and 2 when
        // the original is cancelled but not stored, as happens for keyword hits, empty text and
        // the special and messaging filters.
        String groupIdPkg = sbn.getNotification().getGroup();
        NotificationCleanApp targetApp = null;
        boolean matchFromGroup = false;

        // The first list entry whose package name equals either the poster's package or the
        // notification's group key is taken; a group match also decides which package the item is
        // stored under.
        for (NotificationCleanApp notificationCleanApp : notificationCleanApps) {
            if (notificationCleanApp.getPackageName().equals(sbn.getPackageName())) {
                targetApp = notificationCleanApp;
                break;
            }
            if (notificationCleanApp.getPackageName().equals(groupIdPkg)) {
                matchFromGroup = true;
                targetApp = notificationCleanApp;
                break;
            }
        }
        if (targetApp == null) {
            return 0;
        }
        String appName = targetApp.getAppName();
        // The original is cancelled before any content check, so even a notification with no title
        // and no text disappears from the shade.
        cancelNotification(sbn.getKey());

        Bundle extras = sbn.getNotification().extras;
        String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String content = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return 2;
        }
        boolean hashKeyNotification = false;
        // Keywords are read from the database on every call, so changes made elsewhere apply to
        // the next notification.
        List<NotificationCleanKey> notificationCleanKeyList = cleanKeyHelper.loadAll();
        if (notificationCleanKeyList != null) {
                Bundle ex = sbn.getNotification().extras;
                String titleText = Objects.toString(ex.getCharSequence(Notification.EXTRA_TITLE), null);
                String contentText = Objects.toString(ex.getCharSequence(Notification.EXTRA_TEXT), null);
                for (NotificationCleanKey key : notificationCleanKeyList) {
                    // Only the first matching keyword counts: after it is handled and reported the
                    // loop breaks, and the notification is not stored in the clean table.
                    if (matchesCleanKey(titleText, key) || matchesCleanKey(contentText, key)) {
                        hashKeyNotification = true;
                        // The labelled try lets the "B_pkg" and blocked-id checks skip the
                        // re-posted notification while still reporting the keyword event below.
                        showKeyNotification:
                        try {
                            if (NotificationHelper.INSTANCE.hasNotificationPermission()) {
                                String b_pkg = PreferenceHelper.getInstance().getString("B_pkg", null);
                                if (b_pkg != null && AppInstallReceiver.isInstalled(b_pkg)) {
                                    break showKeyNotification;
                                }

                                // Re-posts under the source notification's own id, so a later hit
                                // with the same id replaces the earlier one.
                                int id = sbn.getId();
                                boolean isReError = false;
                                for (int es : AppConstants.reservedNotifyIds) {
                                    if (id == es) {
                                        isReError = true;
                                        break;
                                    }
                                }
                                // 与保留的通知id冲突时错开
                                if (isReError) {
                                    // Ids found in AppConstants.reservedNotifyIds are shifted by
                                    // 10000, so a source id of 5 in that list would be posted as
                                    // 10005 and not overwrite one of this app's own notifications.
                                    id += 10000;
                                }
                                if (TrashNotifyHelper.isNotifyBlocked(id)) {
                                    break showKeyNotification;
                                }
                                title = Objects.toString(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE), null);
                                content = Objects.toString(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT), null);
                                // The source's own large icon becomes the main image, falling back
                                // to the launcher icon, while the poster's app icon is rounded and
                                // shown in the first small slot.
                                Bitmap largeIconOriginal = sbn.getNotification().largeIcon;
                                String pkg = sbn.getPackageName();
                                long time = sbn.getPostTime();

                                Bitmap resultBitmap = null;
                                Drawable drawable = loadAppIcon(packageManager, pkg);
                                if (drawable != null) {
                                    Bitmap largeIcon = BitmapUtils.drawableToBitmap(drawable);
                                    if (largeIcon != null && !largeIcon.isRecycled()) {
                                        try {
                                            resultBitmap = Bitmap.createBitmap(largeIcon.getWidth(), largeIcon.getHeight(),
                                                    largeIcon.getConfig());
                                            Canvas canvas = new Canvas(resultBitmap);
                                            final Paint paint = new Paint();
                                            paint.setShader(new BitmapShader(largeIcon, Shader.TileMode.CLAMP,
                                                    Shader.TileMode.CLAMP));
                                            paint.setAntiAlias(true);
                                            final RectF rect = new RectF(0, 0, largeIcon.getWidth(), largeIcon.getHeight());
                                            float butt = DeviceUtils.dpToPx(2.0F);
                                            canvas.drawRoundRect(rect, butt, butt, paint);
                                        } catch (Throwable ignore) {
                                        }
                                    }
                                }
                                EventStatistics.flush();
                                RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_notification_key_custom);
                                if (largeIconOriginal == null) {
                                    views.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher);
                                } else {
                                    views.setImageViewBitmap(R.id.iv_icon, largeIconOriginal);
                                }
                                views.setTextViewText(R.id.tvTitle, title);
                                views.setTextViewText(R.id.tvContent, content);
                                // Shows the original post time as hours and minutes in 24-hour
                                // form, for example 14:05.
                                views.setTextViewText(R.id.tvTime, TimeUtils.format(time, "HH:mm"));
                                if (resultBitmap != null) {
                                    views.setViewVisibility(R.id.iv_app_icon1, View.VISIBLE);
                                    views.setImageViewBitmap(R.id.iv_app_icon1, resultBitmap);
                                } else {
                                    views.setViewVisibility(R.id.iv_app_icon1, View.INVISIBLE);
                                }
                                // 设置可以显示通知
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    CharSequence name = getString(R.string.notification_channel_group_name);
                                    String description = getString(R.string.notification_channel_group_description);
                                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                    NotificationChannel channel = new NotificationChannel("channel_id_notification_key_notification", name, importance);
                                    channel.setDescription(description);
                                    channel.setSound(null, null);
                                    channel.setShowBadge(true);
                                    notificationManager.createNotificationChannel(channel);
                                }
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                                        "channel_id_notification_key_notification");
                                        // Unlike the summaries, this notification auto-cancels, is
                                        // not ongoing, and reuses the source's content intent, so
                                        // tapping it opens what the original would have opened.
                                        builder.setSmallIcon(R.drawable.ic_notification_message_key)
                                        .setAutoCancel(true)
                                        .setSound(null)
                                        .setContent(views)
                                        .setContentText(title)
                                        .setCustomBigContentView(views);
                                builder.setContentIntent(sbn.getNotification().contentIntent);
                                builder.setOngoing(false);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    builder.setCustomBigContentView(views);
                                }
                                try {
                                    Notification notification1 = builder.build();
                                    notificationManager.notify(id, notification1);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        EventReporter.reportEvent(new NotificationKeywordHitEvent(key.getKey()));
                        break;
                    }
                }
        }
        if (hashKeyNotification) {
            return 2;
        }
        // Values are copied into local finals before the async chain so the lambda captures fixed
        // values and not the StatusBarNotification fields.
        PendingIntent pendingIntent = sbn.getNotification().contentIntent;
        Bitmap largeIconOriginal = sbn.getNotification().largeIcon;

        boolean matchFromGroup1 = matchFromGroup;
        String pkg = (matchFromGroup1) ? groupIdPkg : sbn.getPackageName();
        final String appName1 = appName;
        final String title1 = title;
        final String content1 = content;
        long time = sbn.getPostTime();
        // Both filters are checked against the stored package, which is the group key when the
        // match came from the group.
        if (isSpecialNotification(sbn, pkg)) {
            return 2;
        }
        if (isMessagingNotification(sbn, pkg)) {
            return 2;
        }
        try {
            // On an io thread the large icon is written to a file, and the consumer receives that
            // file path, or an empty string; when the row is inserted, the newest row's id is
            // linked to the original content intent and a sync command is posted, and the summary
            // is rebuilt in either case.
            Observable.just(1).map(integer -> saveIconToFile(
                    largeIconOriginal)).subscribeOn(Schedulers.io())
                    .subscribe(bitmap -> {
                        if (notificationHelper.insertLocalApp(pkg, appName1, title1, content1, time, bitmap)) {
                            NotificationInfo newInfo = notificationHelper.queryNewInfo(false);
                            if (newInfo != null) {
                                pendingIntents.put(newInfo.getId(), pendingIntent);
                            }
                            EventBus.getInstance().post(new NotificationSyncCommand());
                        }
                        // 显示或更新通知
                        showCleanNotification();
                    }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Returns 1 right away, before the background save finishes, so a failed insert still
        // reports the item as cached.
        return 1;
    }

    /**
     * When no listed app matched, or the handler ran out of memory before returning, the package
     * and post time are recorded in the not-intercepted table.
     */
    public void cacheInterceptedNotification(StatusBarNotification sbn, List<NotificationCleanApp> notificationCleanApps) {
        int result = 0;
        try {
            result = handleCleanNotification(sbn, notificationCleanApps);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (result == 0) {
            if (notInterceptHelper == null) {
                notInterceptHelper = new NotInterceptNotIficationModelDaoHelper();
            }
            NotInterceptNotificationModel message = new NotInterceptNotificationModel(sbn.getPackageName(), sbn.getPostTime());
            notInterceptHelper.insert(message);
            sbn.getPackageName();
            sbn.getPostTime();

        }
    }

    /**
     * Writes a full-quality PNG named after the current time in milliseconds and returns its path;
     * it returns an empty string on a null or recycled bitmap, when iconDir is unset, when the
     * folder cannot be created, or when writing fails.
     */
    public static String saveIconToFile(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(iconDir)) {
            return "";
        }
        File dirFile = new File(iconDir);
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                return "";
            }
        }
        FileOutputStream fOut = null;
        try {
            // Two icons saved within the same millisecond get the same name, and the second file
            // replaces the first.
            String path = iconDir + File.separator + System.currentTimeMillis() + ".png";
            dirFile = new File(path);
            fOut = new FileOutputStream(dirFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    // Closing again after the successful close in the try block has no effect on a
                    // FileOutputStream.
                    fOut.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Packages whose name contains "mms" or "messaging" are skipped only when the notification has
     * no sort key, for example a package ending in ".messaging" with a null sort key.
     */
    private boolean isMessagingNotification(StatusBarNotification sbn, String pkg) {
        if (pkg.contains("mms") || pkg.contains("messaging")) {
            return sbn.getNotification().getSortKey() == null;
        }
        return false;
    }

    /**
     * Packages whose name contains "special" are skipped when they carry a non-empty sort key
     * other than "1"; a null, empty or "1" sort key lets the item through.
     */
    private boolean isSpecialNotification(StatusBarNotification sbn, String pkg) {
        if (pkg.contains("special")) {
            String sortKey = sbn.getNotification().getSortKey();
            return !TextUtils.isEmpty(sortKey) && !sortKey.equals("1");
        }
        return false;
    }

    /**
     * Protection counterpart of handleCleanNotification without keyword handling: it matches by
     * package or group, cancels the original, drops ongoing or empty items and the special and
     * messaging cases, then stores the item on an io thread and rebuilds the protection summary.
     */
    private void postProtectionNotification(StatusBarNotification sbn, List<InformationProtectionApp> notificationCleanApps) {
        InformationProtectionApp targetApp = null;
        boolean matchFromGroup = false;
        for (InformationProtectionApp notificationCleanApp : notificationCleanApps) {
            String groupIdPkg = sbn.getNotification().getGroup();
            if (notificationCleanApp.getPackageName().equals(sbn.getPackageName())) {
                targetApp = notificationCleanApp;
                break;
            }
            if (notificationCleanApp.getPackageName().equals(groupIdPkg)) {
                matchFromGroup = true;
                targetApp = notificationCleanApp;
                break;
            }
        }
        if (targetApp == null) {
            return;
        }
        String appName = targetApp.getAppName();
        // The ongoing check comes after the cancel, so an ongoing notification from a listed app
        // is removed but never stored.
        cancelNotification(sbn.getKey());
        if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String content = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        PendingIntent pendingIntent = sbn.getNotification().contentIntent;
        Bitmap largeIcon = sbn.getNotification().largeIcon;

        String pkg = (matchFromGroup) ? sbn.getNotification().getGroup() : sbn.getPackageName();
        final String appName1 = appName;
        final String title1 = title;
        final String content1 = content;
        long time = sbn.getPostTime();
        if (isSpecialNotification(sbn, pkg)) {
            return;
        }
        if (isMessagingNotification(sbn, pkg)) {
            return;
        }
        try {
            Observable.just(1).map(integer -> saveIconToFile(
                    largeIcon)).subscribeOn(Schedulers.io())
                    .subscribe(bitmap -> {
                        try {
                            // The consumer receives the saved icon path, and the model stores it
                            // with the text; only a successful insert links the newest row id to
                            // the original content intent.
                            if (protectionNotificationHelper.insertLocalApp(new InformationProtectionNotification(pkg, appName1, title1, content1, time, bitmap))) {
                                InformationProtectionNotification notification = protectionNotificationHelper.queryNewInfo(false);
                                if (notification != null) {
                                    pendingIntents.put(notification.getId(), pendingIntent);
                                }
                                EventBus.getInstance().post(new NotificationSyncCommand());
                            }
                            // 显示或更新通知
                            showProtectionNotification();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @TargetApi(24)
    @Override
    public void onListenerDisconnected() {
        // requestRebind exists from API 24; asking the system to rebind brings the listener back
        // after the connection drops, while older versions just stay disconnected.
        if (Build.VERSION.SDK_INT >= 24) {
            requestRebind(new ComponentName(this, NotificationMonitorService.class));
        }
    }

    @Override
    public void onInterruptionFilterChanged(int interruptionFilter) {
        super.onInterruptionFilterChanged(interruptionFilter);
    }

    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        // Exceptions from the base ranking update are printed and swallowed, so the listener keeps
        // running.
        try {
            super.onNotificationRankingUpdate(rankingMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationChannelModified(String pkg, UserHandle user, NotificationChannel channel, int modificationType) {
        super.onNotificationChannelModified(pkg, user, channel, modificationType);
    }

    @Override
    public void onNotificationChannelGroupModified(String pkg, UserHandle user, NotificationChannelGroup group, int modificationType) {
        super.onNotificationChannelGroupModified(pkg, user, group, modificationType);
    }

    /**
     * Tries the icon cache kept by AppInstallReceiver first and falls back to loading the icon
     * resource through PackageManager; any failure, such as an uninstalled package, is printed and
     * yields null.
     */
    public static Drawable loadAppIcon(PackageManager packageManager, String packageName) {
        Drawable drawable = null;
        try {
            drawable = AppInstallReceiver.getAppIcon(packageName);
            if (drawable == null) {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                if (info == null || info.applicationInfo == null) {
                    return null;
                }

                Resources res = packageManager.getResourcesForApplication(packageName);
                if (res != null) {
                    try {
                        // Loads the icon from the other app's own resources using the icon
                        // resource id in its ApplicationInfo; if the load throws, drawable stays
                        // null.
                        drawable = res.getDrawable(info.applicationInfo.icon);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
